/*
 * Pairs a marker type string with its payload, which is one of the MarkerData subclasses. getData
 * casts the payload to the class that matches the type. The caller chooses the result type and
 * gets null if the type is unknown or does not match the payload.
 */
package com.dranetec.sdk.views.dao;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class Marker {
    /**
     * Source-retention marker for strings holding one of the TYPE constants below; it has no
     * members and checks nothing at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface MarkerType {
    }

    public static final String TYPE_TRIP = "trip_marker";
    public static final String TYPE_DEVICE_STATUS = "device_status";
    public static final String TYPE_GEOFENCE = "geofence";

    @NonNull
    @MarkerType
    private final String type;
    @NonNull
    private final MarkerData data;

    @NonNull
    public @MarkerType String getType() {
        return type;
    }

    /**
     * Does not check that type and data agree; a mismatch surfaces only later, in getData.
     */
    public Marker(
            @NonNull final String type,
            @NonNull final MarkerData data) {
        this.type = type;
        this.data = data;
    }

    @Nullable
    @SuppressWarnings("unchecked")
    public <T extends MarkerData> T getData() throws ClassCastException {
        try {
            switch (this.type) {
                case Marker.TYPE_GEOFENCE:
                    return (T) GeofenceMarkerData.class.cast(this.data);
                case Marker.TYPE_DEVICE_STATUS:
                    return (T) DeviceStatusMarkerData.class.cast(this.data);
                case Marker.TYPE_TRIP:
                    return (T) TripMarkerData.class.cast(this.data);
                default:
                    return null;
            }
        } catch (ClassCastException e) {
            Log.w("Marker", "the marker type doesn't match the data", e);
        }
        return null;
    }

    /**
     * Empty base class, so that a single Marker field can hold any payload type.
     */
    public static abstract class MarkerData {}
}
