/*
 * An immutable latitude and longitude pair, in degrees, that is passed to
 * MapAdapter.moveToLocation.
 */
package com.dranetec.sdk.views.maps.models;

import android.location.Location;
import android.support.annotation.NonNull;

/**
 * A point on the map.
 */
public class HTLatLng {

    public final double latitude;
    public final double longitude;

    public HTLatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    /**
     * Only the position is copied from the Location; its time, accuracy and other readings are
     * dropped.
     */
    public HTLatLng(@NonNull Location location) {
        this(location.getLatitude(), location.getLongitude());
    }
}
