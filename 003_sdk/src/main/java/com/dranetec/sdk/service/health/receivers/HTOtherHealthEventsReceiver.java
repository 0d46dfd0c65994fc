package com.dranetec.sdk.service.health.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dranetec.sdk.service.eventbus.ServiceEventBus;
import com.dranetec.sdk.service.recievers.GenericHealthEvent;

/**
 * Other broadcasts that health reports on, such as an app update, posted as a sticky GenericHealthEvent.
 */
public class HTOtherHealthEventsReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        ServiceEventBus.postSticky(new GenericHealthEvent(intent.getAction()));
    }
}
