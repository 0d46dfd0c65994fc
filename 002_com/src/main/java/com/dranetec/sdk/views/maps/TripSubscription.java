package com.dranetec.sdk.views.maps;

/**
 * A trip shown on the map; {@link #remove()} takes it off again.
 */
public abstract class TripSubscription {

    public final String tripId;

    public TripSubscription(String tripId) {
        this.tripId = tripId;
    }

    public abstract void remove();
}
