package com.dranetec.sdk.service.recievers;

import com.dranetec.sdk.service.eventbus.BaseMessageEvent;

/**
 * Another broadcast that health reports on; its type is the broadcast action (see HealthData.HINT_FOR_ACTIONS).
 */
public class GenericHealthEvent extends BaseMessageEvent {

    public GenericHealthEvent(String eventType) {
        super(eventType);
    }
}
