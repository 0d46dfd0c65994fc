/*
 * Describes a geofence shape as a type tag plus a list of points. A circle keeps its single center
 * point and a radius, and a polygon keeps its vertices with a null radius. The constructor is
 * private, so the two static factories are the only way to build one. The package-private
 * accessors check the tag and return null when asked for the shape of the other kind.
 */
package com.dranetec.sdk.views.dao;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GeofenceGeometry {

    private static final String TAG = "GeofenceGeometry";
    /**
     * These strings are compared with equals by the accessors here and by
     * GeofenceMarkerData.polyline, so changing a value changes which branch each of them takes.
     */
    public static final String CIRCULAR = "Circular";
    public static final String POLYGON = "Polygon";

    @NonNull
    public final String type;
    @NonNull
    public final List<Trip.Point2D> points;
    @Nullable
    public final Integer radius;

    private GeofenceGeometry(@NonNull String type, @NonNull List<Trip.Point2D> points, @Nullable Integer radius) {
        this.type = type;
        this.points = points;
        this.radius = radius;
    }

    @NonNull
    public static GeofenceGeometry getCircularGeometry(double lat, double lng, @Nullable Double alt, int radius) {
        return new GeofenceGeometry(CIRCULAR, Collections.singletonList(Trip.Point2D.getPoint(lat, lng, alt)), radius);
    }

    @NonNull
    public static GeofenceGeometry getPolygonGeometry(@NonNull List<List<Double>> geometry) {
        List<Trip.Point2D> points = new ArrayList<>(geometry.size());

        for (final List<Double> point : geometry) {
            if (point.size() < 2) {
                Log.w(TAG, "Unexpected vertex with missing coordinates " + point + ". Skipping");
                continue;
            }
            Double altitude = null;
            if (point.size() > 2) {
                altitude = point.get(2);
            }
            // Vertices come longitude first, as Point2D keeps them; getPoint takes latitude first.
            points.add(Trip.Point2D.getPoint(point.get(1), point.get(0), altitude));
        }
        return new GeofenceGeometry(POLYGON, points, null);
    }

    @Nullable
    Double getCenterLatitude() {
        if (!this.type.equals(CIRCULAR)) {
            return null;
        }

        // For a circle the list comes from getCircularGeometry and has one entry, so index 0 is
        // the center.
        return this.points.get(0).getLatitude();
    }

    @Nullable
    Double getCenterLongitude() {
        if (!this.type.equals(CIRCULAR)) {
            return null;
        }
        return this.points.get(0).getLongitude();
    }

    @Nullable
    Trip.Point2D getCenter() {
        if (!this.type.equals(CIRCULAR)) {
            return null;
        }
        return this.points.get(0);
    }

    @Nullable
    List<Trip.Point2D> getPolygon() {
        // Returns the stored list itself rather than a copy.
        if (!this.type.equals(POLYGON)) {
            return null;
        }
        return this.points;
    }
}
