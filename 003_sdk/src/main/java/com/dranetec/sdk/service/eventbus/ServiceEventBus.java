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

    public static void registerObserver(Object observer) {
        if (!EventBus.getDefault().isRegistered(observer)) {
            EventBus.getDefault().register(observer);
        }
    }

    public static void unregisterObserver(Object observer) {
        EventBus.getDefault().unregister(observer);
    }

    public static void consumeSticky(Object event) {
        EventBus.getDefault().removeStickyEvent(event);
    }
}
