package com.dranetec.sdk.views.maps.tracking;

/**
 * EventBus event: tracking of a device started (code -1) or stopped (any other code).
 */
public class TrackingStateChangedEvent {

    public final int extraEventCode;
    public final String extraEventDeviceId;

    public TrackingStateChangedEvent(int extraEventCode, String extraEventDeviceId) {
        this.extraEventCode = extraEventCode;
        this.extraEventDeviceId = extraEventDeviceId;
    }
}
