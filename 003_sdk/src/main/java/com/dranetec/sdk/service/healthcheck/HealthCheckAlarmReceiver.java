/*
 * Receives the health-check alarm and posts a sticky HealthCheckEvent on the service event bus, so
 * a subscriber that registers later still gets it until it consumes it.
 */
package com.dranetec.sdk.service.healthcheck;

import android.content.Context;
import android.content.Intent;

import com.dranetec.sdk.BaseBroadcastReceiver;
import com.dranetec.sdk.logger.HTLogger;
import com.dranetec.sdk.service.eventbus.ServiceEventBus;

public class HealthCheckAlarmReceiver extends BaseBroadcastReceiver {

    private static final String TAG = HealthCheckAlarmReceiver.class.getSimpleName();

    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        HTLogger.i(TAG, "HealthCheck alarm received");
        ServiceEventBus.postSticky(new HealthCheckEvent());
    }
}
