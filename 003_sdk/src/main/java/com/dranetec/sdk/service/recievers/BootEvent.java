package com.dranetec.sdk.service.recievers;

import com.dranetec.sdk.service.eventbus.BaseMessageEvent;

/**
 * This is the class to communicate the boot event
 */
public class BootEvent extends BaseMessageEvent {

    /**
     * The event type string is passed unchanged to BaseMessageEvent.
     */
    public BootEvent(String eventType) {
        super(eventType);
    }
}
