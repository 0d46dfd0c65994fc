package com.dranetec.sdk.live;

/**
 * DraneTecLiveViewFragment implements this and draws each update as a map marker.
 */
public interface LocationUpdatesReceiver {

    /**
     * Location update callback
     */
    void onLocationUpdate(LocationUpdate locationUpdate);
}
