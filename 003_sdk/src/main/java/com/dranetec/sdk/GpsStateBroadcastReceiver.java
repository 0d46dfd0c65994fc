/*
 * Listens for location setting changes, stores whether location tracking is now available in the
 * shared CoreSDKState, and posts a sticky LocationSettingsChangedEvent so that subscribers
 * registering later still see the latest value. Only when the SDK is both initialized and tracking
 * does it go on to start the SDK service, with an action that matches the new state.
 */
package com.dranetec.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dranetec.sdk.config.HTConfig;
import com.dranetec.sdk.logger.HTLogger;
import com.dranetec.sdk.persistence.DataStore;
import com.dranetec.sdk.service.eventbus.ServiceEventBus;
import com.dranetec.sdk.service.health.LocationSettingsChangedEvent;
import com.dranetec.sdk.utils.StaticUtilsAdapter;

/**
 * This broadcast receiver is responsible to catch GPS status change events
 * and notifies DraneTec SDK (if it's started) about GPS getting enabled/disabled status,
 * So appropriate action can be carried on, based on the new status
 */
public class GpsStateBroadcastReceiver extends BroadcastReceiver {
    private static final String TAG = GpsStateBroadcastReceiver.class.getSimpleName();

    @Override
    public void onReceive(Context context, Intent intent) {
        // The receiver holds no SDK object of its own, so it rebuilds the state from persisted
        // storage using the application context.
        CoreSDKState state = CoreSDKState.getInstance(new DataStore(context.getApplicationContext()));
        /* Initialising HTLogger */
        HTLogger.initialize(context);
        // This one flag picks both the event posted below and the service action.
        boolean locationTrackingAvailable = StaticUtilsAdapter.sInstance.isLocationTrackingAvailable(context);

        LocationSettingsChangedEvent locationSettingsChangedEvent;
        if (locationTrackingAvailable) {
            HTLogger.d(TAG, "Generating permissions.granted event");
            locationSettingsChangedEvent =
                    new LocationSettingsChangedEvent("LOCATION_PERMISSION_GRANTED");
            state.setIsLocationEnabled(true);
        } else {
            HTLogger.d(TAG, "Generating permissions.denied event");
            locationSettingsChangedEvent =
                    new LocationSettingsChangedEvent("LOCATION_PERMISSION_DENIED");
            state.setIsLocationEnabled(false);
        }
        // The event is posted whether or not tracking is active, so listeners stay informed even
        // while the SDK is idle.
        ServiceEventBus.postSticky(locationSettingsChangedEvent);

        // Both checks must pass; an initialized SDK that is not tracking gets no service start.
        if (!state.isTracking() || !state.isInitialized())
            return;

        String intentAction = locationTrackingAvailable
                ? "com.dranetec.sdk.service.DraneTecSdkService.ACTION_GPS_ENABLED"
                : "com.dranetec.sdk.service.DraneTecSdkService.ACTION_GPS_DISABLED";
        HTLogger.d(TAG, "Starting dranetec core sdk service with action " + intentAction);
        CoreSDKProvider.startDranetecService(context, HTConfig.getConfig(context), intentAction);
    }
}
