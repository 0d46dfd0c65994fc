/*
 * The route leading to a marker, made of an optional duration, distance and start point. forData
 * is the public way to build one and returns null when none of the three carries a value. The
 * latitude, longitude and altitude getters return null when there is no start point.
 */
package com.dranetec.sdk.views.dao;

import android.support.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MarkerRoute {

    @SerializedName("duration")
    @Nullable
    private final Integer duration;
    @SerializedName("distance")
    @Nullable
    private final Integer distance;
    @SerializedName("start_location")
    @Nullable
    private final Geometry startLocation;

    private MarkerRoute(@Nullable final Integer duration,
                        @Nullable final Integer distance,
                        @Nullable final Geometry startLocation) {
        this.duration = duration;
        this.distance = distance;
        this.startLocation = startLocation;
    }

    /**
     * A zero duration or distance counts as absent, and the start coordinates go through
     * fromCoordinates, so an unusable list gives no start point. For example, forData(0, 0, null)
     * returns null, while forData(0, 0, [13.4, 52.5]) returns a route whose duration and distance
     * are 0, not null.
     */
    @Nullable
    public static MarkerRoute forData(
            final int duration,
            final int distance,
            @Nullable final List<Double> startCoordinates) {
        final Geometry startLocation = Geometry.fromCoordinates(startCoordinates);
        if (duration != 0 || distance != 0 || startLocation != null) {
            return new MarkerRoute(duration, distance, startLocation);
        } else {
            return null;
        }
    }

    @Nullable
    public Integer getDuration() {
        return this.duration;
    }

    @Nullable
    public Integer getDistance() {
        return this.distance;
    }

    /**
     * fromCoordinates always yields at least two values; the size check covers a Geometry reaching
     * this field by another path.
     */
    @Nullable
    public Double getLatitude() {
        if (startLocation == null || startLocation.coordinates.size() < 2) {
            return null;
        }
        return startLocation.getLatitude();
    }

    @Nullable
    public Double getLongitude() {
        if (startLocation == null || startLocation.coordinates.size() < 2) {
            return null;
        }
        return startLocation.getLongitude();
    }

    /**
     * No size check is needed here, because Geometry.getAltitude already tests containsAltitude.
     */
    @Nullable
    public Double getAltitude() {
        if (startLocation == null) {
            return null;
        }
        return startLocation.getAltitude();
    }
}
