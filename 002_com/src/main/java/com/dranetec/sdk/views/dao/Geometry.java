/*
 * A point in GeoJSON layout, with coordinates ordered longitude, latitude and an optional
 * altitude, and the type fixed to "Point". fromCoordinates checks a raw list and copies its first
 * two or three values into a new fixed-size list. The accessors read those positions using the
 * index constants from Location.
 */
package com.dranetec.sdk.views.dao;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.Arrays;
import java.util.List;

public class Geometry {

    @SerializedName("coordinates")
    @NonNull
    public final List<Double> coordinates;
    @SerializedName("type")
    @NonNull
    public final String type = "Point";

    /**
     * Package-private and unchecked, unlike fromCoordinates; Location's first constructor passes
     * its own lists here directly.
     */
    Geometry(@NonNull List<Double> coordinates) {
        this.coordinates = coordinates;
    }

    /**
     * Altitude counts only when a third value exists and is non-null; getAltitude relies on this
     * check.
     */
    boolean containsAltitude() {
        return coordinates.size() > 2 && coordinates.get(Location.ALTITUDE_INDEX) != null;
    }

    /**
     * The value is unboxed, so a null entry would throw NullPointerException; lists built by
     * fromCoordinates never hold one in the first two places.
     */
    public double getLatitude() {
        return coordinates.get(Location.LATITUDE_INDEX);
    }

    public double getLongitude() {
        return coordinates.get(Location.LONGITUDE_INDEX);
    }

    @Nullable
    public Double getAltitude() {
        return containsAltitude() ? coordinates.get(Location.ALTITUDE_INDEX) : null;
    }

    /**
     * Returns null for a null list, a list of fewer than two values, or a null in either of the
     * first two places. Values past the third are dropped, and a null third value drops the
     * altitude. For example, [13.4, 52.5, null, 7.0] becomes [13.4, 52.5].
     */
    @Nullable
    public static Geometry fromCoordinates(@Nullable List<Double> coordinates) {
        if (coordinates == null) {
            return null;
        }
        if (coordinates.size() < 2) {
            return null;
        }
        Double lat = coordinates.get(Location.LATITUDE_INDEX);
        Double longt = coordinates.get(Location.LONGITUDE_INDEX);
        if (lat == null || longt == null) {
            return null;
        }

        if (coordinates.size() > 2) {
            Double alt = coordinates.get(Location.ALTITUDE_INDEX);
            if (alt != null) {
                return new Geometry(Arrays.asList(longt, lat, alt));
            }
        }
        return new Geometry(Arrays.asList(longt, lat));
    }
}
