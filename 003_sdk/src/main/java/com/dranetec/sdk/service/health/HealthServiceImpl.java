/*
 * Turns device and service conditions (boot and shutdown, power and battery, sensor accuracy,
 * location permission, service restarts) into health events and hands them to the collection
 * pipeline. The object subscribes itself to ServiceEventBus in startService and unsubscribes in
 * stopService. It keeps the last known charging, low-battery, location-permission and
 * sensor-accuracy values in the shared CoreSDKState, so an unchanged state is not sent again. Most
 * handlers return early unless that state reports tracking. Periodic health-check events refresh
 * the last-check time, poll for permission changes, and ask for a forced location update when no
 * event has gone out for longer than the configured silent interval.
 */
package com.dranetec.sdk.service.health;

import android.content.Context;
import android.content.Intent;

import com.dranetec.sdk.CoreSDKState;
import com.dranetec.sdk.config.HTConfig;
import com.dranetec.sdk.logger.HTLogger;
import com.dranetec.sdk.models.Event;
import com.dranetec.sdk.models.EventFactory;
import com.dranetec.sdk.models.ForceLocationUpdateEvent;
import com.dranetec.sdk.models.HealthData;
import com.dranetec.sdk.models.SensorStatusChangedEvent;
import com.dranetec.sdk.service.HTService;
import com.dranetec.sdk.service.collection.CollectionPipeline;
import com.dranetec.sdk.service.eventbus.ServiceEventBus;
import com.dranetec.sdk.service.health.receivers.RegistrationManager;
import com.dranetec.sdk.service.healthcheck.HealthCheckEvent;
import com.dranetec.sdk.service.healthcheck.ServiceRestartedEvent;
import com.dranetec.sdk.service.recievers.BatteryEvent;
import com.dranetec.sdk.service.recievers.BootEvent;
import com.dranetec.sdk.service.recievers.GenericHealthEvent;
import com.dranetec.sdk.utils.StaticUtilsAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;

public class HealthServiceImpl implements HTService {

    private static final String TAG = "HealthServiceImpl";

    private final CoreSDKState mCoreSDKState;
    private final CollectionPipeline collectionPipeline;
    /**
     * Longest gap allowed since the last sent event before a health check forces a location
     * update; read once from the config at construction.
     */
    private final long mSilentIntervalThresholdMilliseconds;

    /**
     * Guards startService so a second call does not register the observer and receivers twice.
     */
    private boolean isServiceRunning;
    private final Context context;

    private final RegistrationManager mRegistrationManager;
    /**
     * Created in startService, so every event handler depends on startService having run first.
     */
    private EventFactory mEventFactory;

    public HealthServiceImpl(Context context,
                             HTConfig config,
                             CollectionPipeline collectionPipeline,
                             CoreSDKState coreSDKState) {
        this.context = context;
        this.mCoreSDKState = coreSDKState;
        this.collectionPipeline = collectionPipeline;
        isServiceRunning = false;
        mRegistrationManager = new RegistrationManager(context);
        mSilentIntervalThresholdMilliseconds = config.getSilentIntervalThresholdMilliseconds();
    }


    @Override
    public void startService() {
        // Repeated starts are ignored; stopService clears the flag so the service can be started
        // again.
        if (isServiceRunning) {
            return;
        }
        HTLogger.i(TAG, "started health service");
        // The factory is built before registering on the bus so that any handler invoked from then
        // on has one.
        mEventFactory = new EventFactory();
        ServiceEventBus.registerObserver(this);
        mRegistrationManager.registerReceivers();
        isServiceRunning = true;
        // Seeds the last-check time at start, then reports the current battery state once, because
        // receivers only report later changes.
        mCoreSDKState.setLastCheck(StaticUtilsAdapter.sInstance.getTime());
        updateBatteryStatus();
    }


    @Override
    public void stopService() {
        HTLogger.i(TAG, "stopping health service");
        isServiceRunning = false;
        ServiceEventBus.unregisterObserver(this);
        mRegistrationManager.unregisterReceivers();
    }

    /**
     * Sticky so a boot or shutdown broadcast posted before this observer registered is still
     * handled; it is consumed afterwards so it is not delivered again.
     */
    @Subscribe(sticky = true)
    public void onBootEvent(BootEvent bootEvent) {
        HTLogger.d(TAG, "Received bootEvent event in health service : " + bootEvent.eventType);

        if (!mCoreSDKState.isTracking()) {
            return;
        }
        Event healthEvent = null;
        // Only boot completed and shutdown produce an event; any other action type leaves
        // healthEvent null and nothing is sent.
        switch (bootEvent.eventType) {
            case Intent.ACTION_BOOT_COMPLETED:
                healthEvent = mEventFactory.getHealthEvent("resumption.software", "os.booted");
                break;
            case Intent.ACTION_SHUTDOWN:
                healthEvent = mEventFactory.getHealthEvent("outage.software", "os.shutdown");
                break;
        }

        if (healthEvent != null) {
            collectionPipeline.sendEvents(Collections.singletonList(healthEvent));
        }
        // Runs only when tracking; if tracking is off the early return leaves the sticky event in
        // place.
        ServiceEventBus.consumeSticky(bootEvent);
    }

    @Subscribe
    public void onBatteryEvent(BatteryEvent batteryEvent) {
        final String eventType = batteryEvent.eventType;
        HTLogger.d(TAG, "Received battery event in health service : " + eventType);

        if (!mCoreSDKState.isTracking()) {
            return;
        }
        // The hint comes from the BATTERY_ACTIONS lookup keyed by the intent action, and the event
        // is sent before the cached state is updated.
        Event healthEvent = mEventFactory.getHealthEvent("status.update", BatteryEvent.BATTERY_ACTIONS.get(eventType));
        collectionPipeline.sendEvents(Collections.singletonList(healthEvent));
        // Only the power and battery-level actions change the cached flags, so updateBatteryStatus
        // can later compare against them; for example, POWER_CONNECTED sets charging to true and
        // leaves low battery untouched.
        if (eventType.equals(Intent.ACTION_POWER_CONNECTED)
                || eventType.equals(Intent.ACTION_POWER_DISCONNECTED)) {
            mCoreSDKState.setIsCharging(eventType.equals(Intent.ACTION_POWER_CONNECTED));
        }

        if (eventType.equals(Intent.ACTION_BATTERY_LOW)
                || eventType.equals(Intent.ACTION_BATTERY_OKAY)) {
            mCoreSDKState.setIsLowBattery(eventType.equals(Intent.ACTION_BATTERY_LOW));
        }
    }


    /**
     * Sticky because the alarm receiver posts HealthCheckEvent as sticky; it is consumed here once
     * the tracking check passes.
     */
    @Subscribe(sticky = true)
    public void onHealthCheckEvent(HealthCheckEvent healthCheckEvent) {
        HTLogger.d(TAG, "Received health check event in health service");
        if (!mCoreSDKState.isTracking()) {
            return;
        }

        // Permission changes are detected by polling here, which posts a
        // LocationSettingsChangedEvent that onLocationSettingsChangedEvent turns into a health
        // event.
        postPermissionChangeIfRequired();
        mCoreSDKState.setLastCheck(StaticUtilsAdapter.sInstance.getTime());
        ServiceEventBus.consumeSticky(healthCheckEvent);
        // A value of -1 means no event has been sent yet, and then no forced update happens.
        long lastEventTimestamp = mCoreSDKState.getLastEventSentTimestamp();

        HTLogger.d(TAG, "Got lastEventTimestamp as " + lastEventTimestamp + ", and current is " + StaticUtilsAdapter.sInstance.getTime());
        // For example, with a threshold of 300000, a last event at 1000000 and a current time of
        // 1400000, the gap of 400000 is over the threshold, so a ForceLocationUpdateEvent is
        // posted unless the state reports offline.
        if (lastEventTimestamp != -1 &&
                StaticUtilsAdapter.sInstance.getTime() - lastEventTimestamp > mSilentIntervalThresholdMilliseconds) {
            if (!mCoreSDKState.isOffline()) {
                HTLogger.d(TAG, "Repeating last location update");
                ServiceEventBus.postEvent(new ForceLocationUpdateEvent());
            }
        }
    }

    /**
     * Compares the current tracking availability with the cached flag and posts an event only on a
     * transition, so repeated checks with the same permission post nothing.
     */
    private void postPermissionChangeIfRequired() {
        final boolean granted = StaticUtilsAdapter.sInstance.isLocationTrackingAvailable(context);

        if (granted && !mCoreSDKState.isLocationEnabled()) {
            HTLogger.d(TAG, "Received L0 event Location permissions were granted implicitly");
            mCoreSDKState.setIsLocationEnabled(true);
            LocationSettingsChangedEvent event = new LocationSettingsChangedEvent("LOCATION_PERMISSION_GRANTED");
            ServiceEventBus.postEvent(event);
        } else if (!granted && mCoreSDKState.isLocationEnabled()) {
            HTLogger.d(TAG, "Received L0 event Location permissions were revoked implicitly");
            mCoreSDKState.setIsLocationEnabled(false);
            LocationSettingsChangedEvent event = new LocationSettingsChangedEvent("LOCATION_PERMISSION_DENIED");
            ServiceEventBus.postEvent(event);
        }
    }

    @Subscribe
    public void onSensorStatusChanged(SensorStatusChangedEvent sensorStatusChangedEvent) {
        final String sensorName = sensorStatusChangedEvent.mSensorName;
        final String newAccuracy = sensorStatusChangedEvent.mNewAccuracy;
        HTLogger.d(TAG, "Processing L0 sensor status changed for sensor " + sensorName + "for accuracy " + newAccuracy);
        final String curAccuracy = mCoreSDKState.getSensorAccuracy(sensorName);
        // A sensor's first report (no cached accuracy) is always sent; after that, only a
        // different accuracy string is sent and cached.
        if (curAccuracy == null || !curAccuracy.equals(newAccuracy)) {
            collectionPipeline.sendEvents(Collections.singletonList(mEventFactory.getHealthEvent("status.update", String.format(Locale.US, "sensor.name='%s', sensor.accuracy.%s", sensorStatusChangedEvent.mSensorName, sensorStatusChangedEvent.mNewAccuracy))));
            mCoreSDKState.setSensorAccuracy(sensorName, newAccuracy);
        }
    }

    /**
     * Sticky like the boot handler; an action with no entry in HINT_FOR_ACTIONS is consumed
     * without sending anything.
     */
    @Subscribe(sticky = true)
    public void onOtherHealthChangeEvent(GenericHealthEvent otherHealthChangeEvent) {
        HTLogger.d(TAG, "Received other health change event in health service :" + otherHealthChangeEvent.eventType);
        if (!mCoreSDKState.isTracking()) {
            return;
        }

        final String hint = HealthData.HINT_FOR_ACTIONS.get(otherHealthChangeEvent.eventType);
        if (hint != null) {
            collectionPipeline.sendEvents(Collections.singletonList(mEventFactory.getHealthEvent("status.update", hint)));
        }

        ServiceEventBus.consumeSticky(otherHealthChangeEvent);
    }


    @Subscribe
    public void onLocationSettingsChangedEvent(LocationSettingsChangedEvent locationPermissionChangedEvent) {
        HTLogger.d(TAG, "Received Location permission change event in health service");

        // Only the two eventType strings posted by postPermissionChangeIfRequired map to events;
        // any other value sends nothing.
        Event healthEvent = null;
        if (locationPermissionChangedEvent.eventType.equals("LOCATION_PERMISSION_DENIED")) {
            HTLogger.i(TAG, "Received location permission denied event");
            healthEvent = mEventFactory.getHealthEvent("outage.denied", "location.disabled");
        } else if (locationPermissionChangedEvent.eventType.equals("LOCATION_PERMISSION_GRANTED")) {
            HTLogger.i(TAG, "Received location permission granted event");
            healthEvent = mEventFactory.getHealthEvent("resumption.granted", "location.enabled");
        }

        ServiceEventBus.consumeSticky(locationPermissionChangedEvent);

        if (healthEvent != null) {
            collectionPipeline.sendEvents(Collections.singletonList(healthEvent));
        }
    }

    /**
     * Sends two events with no tracking check: a resumption stamped now and an outage stamped at
     * the reported lastAlive time, which together bracket the time the service was down.
     */
    @Subscribe
    public void onServiceRestarted(ServiceRestartedEvent serviceRestartedEvent) {
        HTLogger.d(TAG, "received L0 service restarted event for last alive " + serviceRestartedEvent.lastAlive);
        collectionPipeline.sendEvents(Arrays.asList(
                mEventFactory.getHealthEvent("resumption.software", null),
                mEventFactory.getHealthEventForTime("outage.software", null, serviceRestartedEvent.lastAlive)
        ));
    }

    /**
     * Builds up to two events, one for charging and one for low battery, each added only when the
     * reading is known and differs from the cached value (null counts as different).
     */
    private void updateBatteryStatus() {
        final List<Event> healthEvents = new ArrayList<>(3);
        Event healthEvent;
        // 0 means the state could not be read, 1 means true
        int isCharging = StaticUtilsAdapter.sInstance.isCharging(context);
        if (isCharging != 0) {
            // Any reading other than 0 or 1 is treated as false.
            boolean chargingBool = isCharging == 1;
            if (mCoreSDKState.isCharging() == null || mCoreSDKState.isCharging() != chargingBool) {
                healthEvent = mEventFactory.getHealthEvent("status.update", chargingBool ? "battery.charging" : "battery.discharging");
                healthEvents.add(healthEvent);
                mCoreSDKState.setIsCharging(chargingBool);
            }
        }

        int isLowBattery = StaticUtilsAdapter.sInstance.isLowBattery(context);
        if (isLowBattery != 0) {
            boolean isLowBatteryBool = isLowBattery == 1;
            if (mCoreSDKState.isLowBattery() == null || isLowBatteryBool != mCoreSDKState.isLowBattery()) {
                healthEvent = mEventFactory.getHealthEvent("status.update", isLowBatteryBool ? "battery.low" : "battery.back_to_normal");
                healthEvents.add(healthEvent);
                mCoreSDKState.setIsLowBattery(isLowBatteryBool);
            }
        }

        // The list is sent even when neither value changed, in which case it is empty.
        collectionPipeline.sendEvents(healthEvents);
    }
}
