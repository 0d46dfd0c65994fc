package com.dranetec.sdk.service.eventbus;

/**
 * An event posted on the EventBus, with the type that tells what happened.
 */
public class BaseMessageEvent {

    public final String eventType;

    public BaseMessageEvent(String eventType) {
        this.eventType = eventType;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "(" + eventType + ")";
    }
}
