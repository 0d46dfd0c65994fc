/*
 * Event type for reachability changes; its message holds the received broadcast action.
 */
package com.dranetec.sdk.service.recievers;

import com.dranetec.sdk.service.eventbus.BaseMessageEvent;

public class ReachabilityEvent extends BaseMessageEvent {
    public ReachabilityEvent(String message) {
        super(message);
    }
}
