/*
 * Turns fused location updates into location events and sends them to the EventsQueue. The
 * constructor builds one LocationCallback that every location path shares. startService registers
 * the service as a state listener and replays the last known location through that callback if it
 * is not obsolete. It then requests updates at an interval that LocationConfig derives from the
 * current activity type. A later change of the "last_activity" key re-requests updates at the new
 * activity's interval. stopService removes both the update request and the listener.
 * isServiceRunning keeps a second start from registering twice.
 */
package com.dranetec.sdk.service.location;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresPermission;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.dranetec.sdk.config.HTConfig;
import com.dranetec.sdk.config.LocationConfig;
import com.dranetec.sdk.logger.HTLogger;
import com.dranetec.sdk.models.ActivityType;
import com.dranetec.sdk.models.Event;
import com.dranetec.sdk.models.EventFactory;
import com.dranetec.sdk.service.EventsQueue;
import com.dranetec.sdk.service.HTService;
import com.dranetec.sdk.service.SdkServiceState;
import com.dranetec.sdk.utils.StaticUtilsAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class LocationServiceImpl implements HTService,
                                                SdkServiceState.OnStateChangeListener {

    private static final String TAG = "LocationServiceImpl";

    private final Context mContext;
    private final HTConfig mConfig;
    private final EventsQueue mEventsQueue;
    private final SdkServiceState sdkState;

    private final Looper looper;

    private FusedLocationProviderClient fusedLocationProviderClient;

    private LocationCallback locationUpdateCallback;

    private EventFactory mEventFactory;

    private boolean isServiceRunning = false;

    public LocationServiceImpl(final Context mContext, final HTConfig mConfig,
                               final EventsQueue eventsQueue,
                               final SdkServiceState sdkState) {
        // Callbacks are delivered on the main thread, because this looper is passed to every
        // requestLocationUpdates call.
        this.looper = Looper.getMainLooper();
        this.sdkState = sdkState;
        this.mEventsQueue = eventsQueue;
        this.mConfig = mConfig;
        this.mEventFactory = new EventFactory();
        this.mContext = mContext;


        this.fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(this.mContext);

        this.locationUpdateCallback = new LocationCallback() {

            @Override
            public void onLocationResult(LocationResult locationResult) {

                final List<Location> locations = locationResult.getLocations();

                final List<Event> locationEvents = new ArrayList<>(locations.size());
                for (Location location: locations) {

                    HTLogger.i(TAG, "Processing L0 location event: " + location.toString());

                    final boolean isMock = location.isFromMockProvider();

                    // Mock locations are dropped only when the state prohibits fake locations.
                    // Otherwise they pass through and are flagged.
                    if (isMock && sdkState.isFakeLocationProhibited()) {
                        HTLogger.d(TAG, "Ignoring location from mock provider");
                        continue;
                    }

                    // Locations timed before sessionStart + 2 ms have their elapsed realtime
                    // pushed forward by the shortfall. For example, a session start of 1000 and a
                    // location time of 990 give a correction of 12 ms, which adds 12,000,000 ns. A
                    // location at or after 1002 gets zero. getTime itself is left unchanged.
                    final long rightTimeDiff = sdkState.getSessionStart() + 2L - location.getTime();
                    final long correction = Math.max(rightTimeDiff, 0);

                    location.setElapsedRealtimeNanos(location.getElapsedRealtimeNanos() + correction * 1_000_000);

                    // The mock flag is TRUE for mock locations and null, not FALSE, otherwise. A
                    // null event is skipped.
                    final Event event = mEventFactory.getLocationEventFromLocation(location, isMock ? Boolean.TRUE : null);
                    if (event != null) {
                        locationEvents.add(event);
                    }

                    final long lastLocTime = sdkState.getLastLocationUpdateTime();
                    // Compares against the location's own time. The stored value, however, is
                    // derived from the corrected elapsed realtime through getUnixTime.
                    if (lastLocTime < location.getTime()) {
                        final long unixTimeElapsed = StaticUtilsAdapter.sInstance.getUnixTime(
                                location.getElapsedRealtimeNanos());
                        sdkState.updateLastKnownLocationTime(unixTimeElapsed);
                    }
                }

                HTLogger.d(TAG, sdkState.getActivity().getType() + " | "
                                + locationResult.getLastLocation().getLatitude() + " - "
                                + locationResult.getLastLocation().getLongitude() + " - "
                                + locationResult.getLastLocation().getBearing() + " | "
                                + sdkState.getActivity());

                // The whole batch is sent in one call. It can be empty when every location was
                // filtered out.
                mEventsQueue.sendEvents(locationEvents);
            }

            @Override
            public void onLocationAvailability(LocationAvailability locationAvailability) {
            }
        };
    }

    @Override
    @RequiresPermission(Manifest.permission.ACCESS_FINE_LOCATION)
    public void startService() {

        // Repeated starts return early. The flag is set only after updates have been requested.
        if (this.isServiceRunning) {
            return;
        }

        HTLogger.d(TAG, "starting location service");

        this.sdkState.addOnStateChangedListener(this);

        // Replays the cached last location through the same callback, so it is processed exactly
        // like a live update. It is asynchronous, so it may arrive after the first live update.
        this.fusedLocationProviderClient
                .getLastLocation()
                .addOnCompleteListener(new OnCompleteListener<Location>() {
                    @Override
                    public void onComplete(@NonNull Task<Location> task) {
                        if (task.isSuccessful()) {
                            Location location = task.getResult();
                            if (location != null
                                && !StaticUtilsAdapter.isObsolete(sdkState, location.getTime())) {
                                locationUpdateCallback.onLocationResult(LocationResult.create(Collections.singletonList(location)));
                            }
                        }
                    }
                });

        requestLocationUpdates(this.sdkState.getActivity());
        this.isServiceRunning = true;

        HTLogger.d(TAG, "started location service");

    }

    @Override
    public void stopService() {

        HTLogger.d(TAG, "stopping location service");

        this.isServiceRunning = false;
        // Clears isServiceRunning first, so a later startService registers everything again.
        this.fusedLocationProviderClient.removeLocationUpdates(locationUpdateCallback);
        this.sdkState.removeOnStateChangedListener(this);
    }


    @SuppressLint("MissingPermission")
    private void requestLocationUpdates(@NonNull final ActivityType activityType) {

        HTLogger.d(TAG, "Updating type " + activityType.getType());

        // Removing the callback first leaves it with only one active request, at the new interval,
        // rather than adding a second one.
        this.fusedLocationProviderClient.removeLocationUpdates(locationUpdateCallback);
        this.fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(mContext);

        final LocationRequest locationRequest = LocationRequest.create();
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);

        final LocationConfig locConfig = mConfig.locationConfig;

        // For example, if intervalForStateSeconds returns 10 for the activity, updates are
        // requested every 10000 ms, with 5000 ms as the fastest rate.
        final long intervalMillis = TimeUnit.SECONDS.toMillis(locConfig.intervalForStateSeconds(activityType));

        locationRequest.setInterval(intervalMillis);
        locationRequest.setFastestInterval(intervalMillis / 2); // half interval

        try {
            this.fusedLocationProviderClient.requestLocationUpdates(locationRequest, locationUpdateCallback, looper);
        } catch (SecurityException e) {
            // The error is only logged. startService still marks the service as running.
            HTLogger.e(TAG, "Security exception occurred while requesting location updates "
                + e.getLocalizedMessage());
        }
    }

    @Override
    public void onStateChanged(@NonNull SdkServiceState state, @NonNull String changedKey) {

        // Only an activity change re-requests updates, and only while the location provider is
        // enabled in the state.
        if ("last_activity".equals(changedKey) && state.isLocationProviderEnabled()) {
            HTLogger.d(TAG, "run-TrackingMode: " + state.getActivity().getType());
            this.requestLocationUpdates(state.getActivity());
        }
    }
}
