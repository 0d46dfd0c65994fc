/*
 * Holds one trip map marker, all mapped by Gson: when its location was recorded, the location as a
 * Geometry, and an optional route to it. Instances come only from forData, which builds the
 * Geometry from a coordinate list and returns null when all three parts are missing. The
 * coordinate getters return null when there is no location or it holds too few numbers.
 */
package com.dranetec.sdk.views.dao;

import android.support.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.dranetec.sdk.views.internal.Utils;

import java.util.Date;
import java.util.List;

/**
 * Represents location marker on trip map for shared instance
 */
public class TripMarkerData extends Marker.MarkerData {

    @SerializedName("recorded_at")
    @Nullable
    private final String recordedAt;

    @SerializedName("location")
    @Nullable
    private final Geometry location;

    @SerializedName("route_to")
    @Nullable
    private final MarkerRoute routeTo;

    private TripMarkerData(@Nullable String recordedAt,
                           @Nullable Geometry geometry,
                           @Nullable MarkerRoute routeTo) {
        this.recordedAt = recordedAt;
        this.location = geometry;
        this.routeTo = routeTo;
    }

    /**
     * Create new {@link TripMarkerData} instance for provided location data
     */
    @Nullable
    public static TripMarkerData forData(@Nullable String recordedAt,
                                         @Nullable List<Double> coordinates,
                                         @Nullable MarkerRoute routeTo) {
        Geometry geometry = Geometry.fromCoordinates(coordinates);
        // Returns null only when all three parts are null. Any single present part, such as a
        // timestamp alone, still yields a marker.
        return recordedAt == null && geometry == null && routeTo == null ?
                null : new TripMarkerData(recordedAt, geometry, routeTo);
    }

    @Nullable
    public String getRecordedAt() {
        return recordedAt;
    }

    @Nullable
    public Date getRecordDate() {
        return Utils.asJavaDate(recordedAt);
    }

    @Nullable
    public MarkerRoute getRouteTo() {
        return routeTo;
    }

    @Nullable
    public Double getLatitude() {
        // Null when there is no location or it holds fewer than two numbers, for example [13.4].
        if (location == null || location.coordinates.size() < 2) {
            return null;
        }
        return location.getLatitude();
    }

    @Nullable
    public Double getLongitude() {
        if (location == null || location.coordinates.size() < 2) {
            return null;
        }
        return location.getLongitude();
    }

    @Nullable
    public Double getAltitude() {
        // Only checks that a location exists. How a missing altitude is reported is left to
        // Geometry.
        return location == null ? null : location.getAltitude();
    }

}
