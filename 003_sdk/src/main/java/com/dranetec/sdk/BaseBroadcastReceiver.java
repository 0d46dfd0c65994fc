/*
 * Each broadcast that reaches this receiver or a subclass ends here, and the service is started
 * only if it is not running and the persisted state has both tracking and initialization set. A
 * BootEventReceiver instance sends the start action and any other subclass sends the restart
 * action. In both cases the last-check timestamp goes along as the "last_active" extra.
 */
package com.dranetec.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.dranetec.sdk.logger.HTLogger;
import com.dranetec.sdk.persistence.DataStore;
import com.dranetec.sdk.service.health.receivers.BootEventReceiver;

/**
 * A common BroadcastReceiver that restarts the sdk service if it isn't running
 * while tracking is on.
 */
public class BaseBroadcastReceiver extends BroadcastReceiver {
    private static final String TAG = BaseBroadcastReceiver.class.getSimpleName();

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!CoreSDKProvider.isDraneTecServiceRunning(context)) {
            CoreSDKState sdkState = CoreSDKState.getInstance(
                    DataStore.getSqliteBaseDataStore(context.getApplicationContext()),
                    context.getApplicationContext());
            // Both flags are read from the persisted store, so an sdk that is stopped or was never
            // initialized stays stopped. The logger is not initialized on this early return.
            if (!sdkState.isTracking() || !sdkState.isInitialized()) {
                return;
            }
            HTLogger.initialize(context);
            String draneTecServiceAction = null;
            // The check is on the runtime class, so a receiver that extends BootEventReceiver also
            // sends the start action.
            if (this instanceof BootEventReceiver) {
                draneTecServiceAction = "com.dranetec.sdk.service.DraneTecSdkService.ACTION_START";
            } else {
                draneTecServiceAction = "com.dranetec.sdk.service.DraneTecSdkService.ACTION_RESTART";
            }
            HTLogger.d(TAG, "Starting dranetec core sdk service with action " + draneTecServiceAction);

            CoreSDKProvider provider = CoreSDKProvider.getInstance(context);
            // When no provider is returned, nothing is started, and only the debug line above
            // records the attempt.
            if (provider != null) {
                Bundle intentExtraData = new Bundle(1);
                // getLastCheck returns a boxed Long that unboxes here. When no check was ever
                // stored, it falls back to Constants.LAST_ACTIVE_UNKNOWN.
                intentExtraData.putLong("last_active", sdkState.getLastCheck());
                provider.startDranetecService(draneTecServiceAction, intentExtraData);
            }
        }
    }
}
