/*
 * Turns a tracking session into a stream of health events and keeps device settings synced while
 * the session runs. startService must come first. It marks the session started in SdkServiceState
 * and queues a start event, plus an outage event when the previous session has a known last alive
 * time. It then registers this object on the default EventBus and registers the broadcast
 * receivers, so the @Subscribe handlers fire only between start and stop. Each handler maps a bus
 * event to a health value and hint and queues it through send, and some also update flags on
 * SdkServiceState. scheduleSync re-arms itself after each sync until stopService clears
 * isServiceRunning and cancels pending SYNC tasks.
 */
package com.dranetec.sdk.service.health

import android.content.Context
import android.content.Intent
import androidx.lifecycle.LiveData
import com.dranetec.sdk.config.HTConfig
import com.dranetec.sdk.logger.HTLogger
import com.dranetec.sdk.models.HealthData
import com.dranetec.sdk.service.Constants
import com.dranetec.sdk.service.EventsQueue
import com.dranetec.sdk.service.SdkServiceState
import com.dranetec.sdk.service.health.receivers.RegistrationManager
import com.dranetec.sdk.service.health.receivers.VisibilityTransitionEvent
import com.dranetec.sdk.service.recievers.BatteryEvent
import com.dranetec.sdk.service.recievers.BootEvent
import com.dranetec.sdk.service.recievers.GenericHealthEvent
import com.dranetec.sdk.service.recievers.ReachabilityEvent
import com.dranetec.sdk.service.sync.SyncService
import com.dranetec.sdk.service.sync.SyncTrigger
import com.dranetec.sdk.service.timer.TimedScheduler
import com.dranetec.sdk.utils.Injector
import java.util.concurrent.TimeUnit
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * While tracking: reports the session's start and stop, the device's boot, battery, location
 * provider and app events as health events, and syncs the device settings at the configured
 * interval.
 */
internal class HealthService(
    private val context: Context,
    private val config: LiveData<HTConfig>,
    private val eventsQueue: EventsQueue,
    private val sdkServiceState: SdkServiceState,
    private val registrationManager: RegistrationManager,
    private val timedScheduler: TimedScheduler,
    private val syncService: SyncService
) {
    private val eventFactory = Injector.eventFactory
    /**
     * Guards against a double start, lets only a running service unregister and report the pause,
     * and is checked by the sync timer before it runs.
     */
    private var isServiceRunning = false

    fun startService(startEvent: StartEvent) {
        if (isServiceRunning) {
            return
        }
        HTLogger.i(TAG, "started health service for $startEvent")
        isServiceRunning = true
        sdkServiceState.setSessionStarted()
        val events = mutableListOf(
            eventFactory.getHealthEvent(HealthData.RESUMPTION_STARTED, hintFor(startEvent.startTrigger))
        )
        // A session that ended without a stop is reported as an outage from its last alive time.
        startEvent.previousSessionState?.lastActive
            ?.takeIf { it != Constants.LAST_ACTIVE_UNKNOWN }
            ?.let { events.add(eventFactory.getHealthEventForTime(HealthData.OUTAGE_SOFTWARE, HealthData.SDK_KILLED, it)) }
        // The start event and any outage event reach the queue in one call, start first, because
        // the list was built in that order.
        eventsQueue.sendEvents(events)
        // Registering after the start events are queued means a sticky boot or generic event,
        // which EventBus delivers on registration, is reported after the session start.
        EventBus.getDefault().register(this)
        registrationManager.registerReceivers()
        scheduleSync()
    }

    fun stopService(hint: String?) {
        HTLogger.i(TAG, "stopping health service")
        // Cancelled before the running check, so a pending sync is dropped even when the service
        // was never started or is already stopped.
        timedScheduler.cancelAll(TimedScheduler.TaskType.SYNC)
        // Only a running service reports TRACKING_PAUSED, so repeated stop calls send a single
        // pause event.
        if (isServiceRunning) {
            EventBus.getDefault().unregister(this)
            registrationManager.unregisterReceivers()
            eventsQueue.sendEvents(listOf(eventFactory.getHealthEvent(HealthData.TRACKING_PAUSED, hint)))
        }
        isServiceRunning = false
    }

    @Subscribe(sticky = true)
    fun onBootEvent(bootEvent: BootEvent) {
        // Sticky events stay on the bus after delivery. Removing this one keeps the same boot or
        // shutdown from being reported again on the next registration, e.g. after a stop and
        // restart. Other boot actions are ignored.
        EventBus.getDefault().removeStickyEvent(bootEvent)
        when (bootEvent.eventType) {
            Intent.ACTION_BOOT_COMPLETED -> send(HealthData.RESUMPTION_SOFTWARE, "os.booted")
            Intent.ACTION_SHUTDOWN -> send(HealthData.OUTAGE_SOFTWARE, "os.shutdown")
        }
    }

    @Subscribe
    fun onBatteryEvent(batteryEvent: BatteryEvent) {
        val eventType = batteryEvent.eventType
        // Every battery event is reported as a status update. An action missing from
        // BATTERY_ACTIONS gives a null hint, because Map.get returns null.
        send(HealthData.STATUS_UPDATE, BatteryEvent.BATTERY_ACTIONS[eventType])
        // Only the charging and low-battery pairs change state. A power-save mode change is
        // reported but sets no flag.
        when (eventType) {
            Intent.ACTION_POWER_CONNECTED, Intent.ACTION_POWER_DISCONNECTED ->
                sdkServiceState.isCharging = eventType == Intent.ACTION_POWER_CONNECTED
            Intent.ACTION_BATTERY_LOW, Intent.ACTION_BATTERY_OKAY ->
                sdkServiceState.isLowBattery = eventType == Intent.ACTION_BATTERY_LOW
        }
    }

    @Subscribe(sticky = true)
    fun onOtherHealthChangeEvent(event: GenericHealthEvent) {
        // Removed for the same reason as the boot event, so the action is not reported again on
        // re-registration.
        EventBus.getDefault().removeStickyEvent(event)
        // Actions with no entry in HINT_FOR_ACTIONS are dropped without any event.
        HealthData.HINT_FOR_ACTIONS[event.eventType]?.let { send(HealthData.STATUS_UPDATE, it) }
    }

    @Subscribe
    fun onLocationSettingsChangedEvent(event: LocationSettingsChangedEvent) {
        val isEnabled = event.eventType == LocationSettingsChangedEvent.LOCATION_PRODIVER_ENABLED
        // Nothing is sent when updateLocationProviderState returns false, so the event depends on
        // what that call reports.
        if (sdkServiceState.updateLocationProviderState(isEnabled)) {
            if (isEnabled) {
                send(HealthData.RESUMPTION_STARTED, HealthData.LOCATION_ENABLED)
            } else {
                send(HealthData.OUTAGE_DISABLED, HealthData.LOCATION_DISABLED)
            }
        }
    }

    @Subscribe
    fun onReachabilityEvent(event: ReachabilityEvent) {
        sdkServiceState.onReachabilityChanged()
    }

    @Subscribe
    fun onVisibilityTransition(event: VisibilityTransitionEvent) {
        sdkServiceState.isInForeground = event.isInForeground
    }

    /**
     * Wraps a single health event in a list for the queue.
     */
    private fun send(value: String, hint: String?) {
        eventsQueue.sendEvents(listOf(eventFactory.getHealthEvent(value, hint)))
    }

    private fun scheduleSync() {
        // With no config or no sync section at start, there is no periodic sync for this session;
        // nothing calls scheduleSync again until the next start.
        val syncConfig = config.value?.syncConfig ?: return
        if (!syncConfig.shouldSyncWhileTracking) {
            return
        }
        // A one-shot timer re-armed from inside its own callback. For example, an interval of 300
        // seconds gives 300000 ms between the end of one scheduling and the next sync.
        timedScheduler.schedule(
            {
                // A timer that fires after stop does nothing and does not re-arm.
                if (isServiceRunning) {
                    syncService.executeSync(SyncTrigger.APP_CALL)
                    scheduleSync()
                }
            },
            TimeUnit.SECONDS.toMillis(syncConfig.syncWhileTrackingInterval.toLong()),
            TimedScheduler.TaskType.SYNC
        )
    }

    /**
     * An exhaustive when over StartTrigger, so a new trigger fails to compile until it is given a
     * hint.
     */
    private fun hintFor(trigger: StartTrigger): String = when (trigger) {
        StartTrigger.BOOT -> HealthData.RESTARTED_BY_REBOOT
        StartTrigger.PUSH -> HealthData.PUSH_START
        StartTrigger.SYNC -> HealthData.SETTINGS_START
        StartTrigger.SDK_API -> HealthData.RESTARTED_BY_USER
        StartTrigger.INIT -> HealthData.TRACKING_RESUMED
    }

    companion object {
        private const val TAG = "HealthService"
    }
}
