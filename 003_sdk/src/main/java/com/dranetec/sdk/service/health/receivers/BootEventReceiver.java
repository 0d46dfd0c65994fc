package com.dranetec.sdk.service.health.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dranetec.sdk.service.eventbus.ServiceEventBus;
import com.dranetec.sdk.service.recievers.BootEvent;

/**
 * Boot and shutdown broadcasts, posted as a sticky BootEvent for the health service.
 */
public class BootEventReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        ServiceEventBus.postSticky(new BootEvent(intent.getAction()));
    }
}
