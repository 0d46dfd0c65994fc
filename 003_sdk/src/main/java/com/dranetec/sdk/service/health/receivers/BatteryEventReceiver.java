/*
 * Broadcast receiver that filters incoming intents by action. It reposts each recognised battery
 * action as a BatteryEvent on the default EventBus, so subscribers get battery changes without
 * registering receivers of their own.
 */
package com.dranetec.sdk.service.health.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dranetec.sdk.logger.HTLogger;
import com.dranetec.sdk.service.recievers.BatteryEvent;

import org.greenrobot.eventbus.EventBus;

public class BatteryEventReceiver extends BroadcastReceiver {
    private static final String TAG = "BatteryEventReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        HTLogger.d(TAG, "Received battery state broadcast " + intent.getAction());

        String intentAction = intent.getAction();
        // Actions missing from the BATTERY_ACTIONS keys return early, so unrelated broadcasts post
        // nothing.
        if (!BatteryEvent.BATTERY_ACTIONS.containsKey(intentAction)) {
            HTLogger.d(TAG, "Ignoring action " + intentAction);
            return;
        }

        HTLogger.i(TAG, "Received L0 Battery event : " + intentAction);
        BatteryEvent batteryEvent = new BatteryEvent(intentAction);
        EventBus.getDefault().post(batteryEvent);
    }
}
