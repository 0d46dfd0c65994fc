/*
 * Forwards every broadcast it receives to ServiceEventBus as a ReachabilityEvent carrying the
 * action string, without filtering by action.
 */
package com.dranetec.sdk.service.health.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dranetec.sdk.logger.HTLogger;
import com.dranetec.sdk.service.eventbus.ServiceEventBus;
import com.dranetec.sdk.service.recievers.ReachabilityEvent;

public class ReachabilityEventReceiver extends BroadcastReceiver {
    private static final String TAG = ReachabilityEventReceiver.class.getSimpleName();

    @Override
    public void onReceive (Context context, Intent intent) {
        // The action is null when the intent has none, and it is then passed through to the event
        // as is.
        String intentAction = intent.getAction();
        HTLogger.d(TAG, "Received L0 reachability change event : " + intentAction);

        ReachabilityEvent reachabilityEvent = new ReachabilityEvent(intentAction);
        ServiceEventBus.postEvent(reachabilityEvent);
    }
}
