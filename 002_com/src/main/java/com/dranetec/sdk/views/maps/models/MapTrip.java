/*
 * Wraps a Trip for the map as MapObject type 2, and update() replaces its drawn state in place.
 */
package com.dranetec.sdk.views.maps.models;

import android.support.annotation.NonNull;

import com.dranetec.sdk.views.dao.Trip;

public abstract class MapTrip extends MapObject {

    public Trip trip;

    public MapTrip(@NonNull Trip trip) {
        super(2);
        this.trip = trip;
    }

    public abstract void update(@NonNull Trip newTrip);

}
