/*
 * Turns Android device-idle and power-save mode broadcasts into DeviceModeEvent objects posted on
 * ServiceEventBus. The broadcast action string becomes the event message, and every other action
 * is ignored.
 */
package com.dranetec.sdk.service.health.receivers;

import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;

import com.dranetec.sdk.BaseBroadcastReceiver;
import com.dranetec.sdk.logger.HTLogger;
import com.dranetec.sdk.service.eventbus.ServiceEventBus;
import com.dranetec.sdk.service.recievers.DeviceModeEvent;

public class DeviceModeEventReceiver extends BaseBroadcastReceiver {
    private static final String TAG = DeviceModeEventReceiver.class.getSimpleName();

    @Override
    public void onReceive (Context context, Intent intent) {
        super.onReceive(context, intent);
        String intentAction = intent.getAction();
        // Only these two actions are forwarded, so a subscriber tells which mode changed by
        // comparing the event message with these action constants.
        if (PowerManager.ACTION_DEVICE_IDLE_MODE_CHANGED.equals(intentAction) || PowerManager.ACTION_POWER_SAVE_MODE_CHANGED.equals(intentAction)) {
            HTLogger.i(TAG, "Received L0 Device mode event : " + intentAction);
            DeviceModeEvent deviceModeEvent = new DeviceModeEvent(intentAction);
            ServiceEventBus.postEvent(deviceModeEvent);
        }
    }
}
