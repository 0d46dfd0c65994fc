/*
 * Pairs a marker type string with its MarkerData payload and offers typed getters that return the
 * payload cast to one of three data classes, or null when it is another class. The type string is
 * stored as given, and nothing checks it against the payload class or the three constants.
 */
package com.dranetec.sdk.views.dao;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.dranetec.sdk.views.dao.Marker.MarkerData;

public class TripMarker {

    public static final String TYPE_GEOFENCE = "geofence";
    public static final String TYPE_TRIP = "trip_marker";
    public static final String TYPE_ACTIVITY = "activity";

    @NonNull
    private final String markerType;
    @NonNull
    private final MarkerData markerData;

    public TripMarker(@NonNull String markerType, @NonNull MarkerData markerData) {
        this.markerType = markerType;
        this.markerData = markerData;
    }

    @NonNull
    public String getMarkerType() {
        return markerType;
    }

    @NonNull
    public MarkerData getMarkerData() {
        return markerData;
    }

    @Nullable
    public GeofenceMarkerData getGeofenceMarkerData() {
        if (markerData instanceof GeofenceMarkerData) {
            return (GeofenceMarkerData) markerData;
        } else {
            return null;
        }
    }

    @Nullable
    public TripMarkerData getTripMarkerData() {
        if (markerData instanceof TripMarkerData) {
            return (TripMarkerData) markerData;
        } else {
            return null;
        }
    }

    @Nullable
    public DeviceStatusMarkerData getActivityMarkerData() {
        // The check uses the payload's runtime class, not markerType, so a marker typed "activity"
        // that holds other data still gets null here.
        if (markerData instanceof DeviceStatusMarkerData) {
            return (DeviceStatusMarkerData) markerData;
        } else {
            return null;
        }
    }
}
