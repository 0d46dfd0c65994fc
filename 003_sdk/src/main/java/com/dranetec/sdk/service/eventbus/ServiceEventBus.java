package com.dranetec.sdk.service.eventbus;

import org.greenrobot.eventbus.EventBus;

/**
 * The services' events go over the default EventBus.
 */
public final class ServiceEventBus {

    private ServiceEventBus() {
    }

    public static void postEvent(Object event) {
        EventBus.getDefault().post(event);
    }

    public static void postSticky(Object event) {
        EventBus.getDefault().postSticky(event);
    }
}
