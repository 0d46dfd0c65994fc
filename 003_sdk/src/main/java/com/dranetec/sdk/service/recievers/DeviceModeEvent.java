/*
 * Event type for device idle or power-save mode changes; its message holds the broadcast action.
 */
package com.dranetec.sdk.service.recievers;

import com.dranetec.sdk.service.eventbus.BaseMessageEvent;

public class DeviceModeEvent extends BaseMessageEvent {

    public DeviceModeEvent(String message) {
        super(message);
    }
}
