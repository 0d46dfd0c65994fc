/*
 * Marker payload for a visit to a geofence. It wraps a nested Geofence, which holds the id,
 * arrival and exit timestamps, metadata and a circular or polygonal shape. Alongside it sit an
 * optional dwell duration, the route to the geofence, and arrival and exit locations. Callers
 * build it through forCircularGeofence or forPolygonGeofence, which return null when the shape
 * data is unusable and otherwise call the matching private constructor. That constructor builds
 * the Geofence through its matching factory. The getters read through the nested Geofence and its
 * GeofenceGeometry.
 */
package com.dranetec.sdk.views.dao;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.dranetec.sdk.views.internal.Utils;

import java.util.Date;
import java.util.List;

public class GeofenceMarkerData
        extends Marker.MarkerData {

    /**
     * Both constructors always set this field, so the getters dereference it and its geometry
     * without null checks.
     */
    @SerializedName("geofence")
    @NonNull
    private final Geofence geofence;

    @SerializedName("duration")
    @Nullable
    private final Integer duration;
    @SerializedName("route_to")
    @Nullable
    private final MarkerRoute routeTo;
    @SerializedName("arrival")
    @Nullable
    private final Location arrival;
    @SerializedName("exit")
    @Nullable
    private final Location exit;

    /**
     * Circle path. geofenceRadius is unboxed into getCircularGeofence's int parameter, so a null
     * radius would throw NullPointerException. forCircularGeofence rejects a null radius before
     * reaching this constructor.
     */
    private GeofenceMarkerData(
            @NonNull final String geofenceId,
            @NonNull final Geometry center,
            @NonNull final Integer geofenceRadius,
            @Nullable final String arrivedAt,
            @Nullable final String exitedAt,
            @Nullable final String geofenceMetadata,
            @Nullable final Integer duration,
            @Nullable final MarkerRoute routeTo,
            @Nullable final Location arrival,
            @Nullable final Location exit) {
        this.duration = duration;
        this.routeTo = routeTo;
        this.arrival = arrival;
        this.exit = exit;

        this.geofence = Geofence.getCircularGeofence(geofenceId, center, geofenceRadius, arrivedAt,
                exitedAt, geofenceMetadata);
    }

    /**
     * Polygon path; the raw vertex lists go unparsed to getPolygonGeofence, which builds the
     * points.
     */
    private GeofenceMarkerData(
            @NonNull final String geofenceId,
            @NonNull final List<List<Double>> geometry,
            @Nullable final String arrivedAt,
            @Nullable final String exitedAt,
            @Nullable final String geofenceMetadata,
            @Nullable final Integer duration,
            @Nullable final MarkerRoute routeTo,
            @Nullable final Location arrival,
            @Nullable final Location exit) {
        this.duration = duration;
        this.routeTo = routeTo;
        this.arrival = arrival;
        this.exit = exit;

        this.geofence = Geofence.getPolygonGeofence(geofenceId, geometry, arrivedAt, exitedAt, geofenceMetadata);
    }

    /**
     * Returns null if radius is null, or if coordinates is null, has fewer than two values, or has
     * a null longitude or latitude. Coordinates arrive longitude first. For example, [13.4, 52.5]
     * with radius 100 builds a Geometry of [13.4, 52.5], which then leads to
     * getCircularGeometry(52.5, 13.4, null, 100).
     */
    @Nullable
    public static GeofenceMarkerData forCircularGeofence(
            @NonNull final String geofenceId,
            @Nullable final List<Double> coordinates,
            @Nullable final Integer radius,
            @Nullable final String arrivedAt,
            @Nullable final String exitedAt,
            @Nullable final String metadataInternal,
            @Nullable final Integer duration,
            @Nullable final MarkerRoute markerRoute,
            @Nullable final Location arrivalLocation,
            @Nullable final Location exitLocation) {
        Geometry geofenceCenter = Geometry.fromCoordinates(coordinates);
        if (geofenceCenter == null || radius == null) {
            return null;
        }
        return new GeofenceMarkerData(geofenceId, geofenceCenter, radius, arrivedAt, exitedAt,
                metadataInternal, duration, markerRoute, arrivalLocation, exitLocation);
    }

    /**
     * Only a null geometry gives null here. An empty list, or one whose vertices are all too
     * short, still gives a marker whose polygon has no points.
     */
    @Nullable
    public static GeofenceMarkerData forPolygonGeofence(
            @NonNull final String geofenceId,
            @Nullable final List<List<Double>> geometry,
            @Nullable final String arrivedAt,
            @Nullable final String exitedAt,
            @Nullable final String metadataInternal,
            @Nullable final Integer duration,
            @Nullable final MarkerRoute markerRoute,
            @Nullable final Location arrivalLocation,
            @Nullable final Location exitLocation) {
        if (geometry == null) {
            return null;
        }
        return new GeofenceMarkerData(geofenceId, geometry, arrivedAt, exitedAt,
                metadataInternal, duration, markerRoute, arrivalLocation, exitLocation);
    }

    @Nullable
    public Integer getDuration() {
        return this.duration;
    }

    @Nullable
    public MarkerRoute getRouteTo() {
        return this.routeTo;
    }

    @Nullable
    public Location getArrival() {
        return this.arrival;
    }

    @Nullable
    public Location getExit() {
        return this.exit;
    }

    /**
     * Null for a polygon geofence, because getCenterLatitude checks the shape tag.
     */
    @Nullable
    public Double getGeofenceCenterLatitude() {
        return this.geofence.geofenceGeometry.getCenterLatitude();
    }

    @Nullable
    public Double getGeofenceCenterLongitude() {
        return this.geofence.geofenceGeometry.getCenterLongitude();
    }

    @Nullable
    public String getGeofenceId() {
        return this.geofence.geofenceId;
    }

    /**
     * Null for a polygon, since getPolygonGeometry passes no radius; set for a circle.
     */
    @Nullable
    public Integer getGeofenceRadius() {
        return this.geofence.geofenceGeometry.radius;
    }

    /**
     * Performs the same tag check as GeofenceGeometry.getPolygon and returns the stored points
     * list itself, not a copy; returns null for a circle.
     */
    @Nullable
    public List<Trip.Point2D> polyline() {
        if (!this.geofence.geofenceGeometry.type.equals(GeofenceGeometry.POLYGON)) {
            return null;
        }
        return this.geofence.geofenceGeometry.points;
    }

    @Nullable
    public String getGeofenceEnterTimestamp() {
        return this.geofence.arrivedAt;
    }

    /**
     * Parses arrivedAt through Utils.asJavaDate on every call; nothing is cached.
     */
    @Nullable
    public Date getGeofenceEnterDate() {
        return Utils.asJavaDate(this.geofence.arrivedAt);
    }

    @Nullable
    public String getGeofenceExitTimestamp() {
        return this.geofence.exitedAt;
    }

    @Nullable
    public Date getGeofenceExitDate() {
        // Parses exitedAt the same way, on every call.
        return Utils.asJavaDate(this.geofence.exitedAt);
    }

    @Nullable
    public String getGeofenceMetadata() {
        return this.geofence.metadata;
    }

    /**
     * Immutable description of the geofence itself. Its private constructor is reached only
     * through the two factories below, and each factory builds the GeofenceGeometry first.
     */
    public static class Geofence {

        @SerializedName("geofence_id")
        @NonNull
        final String geofenceId;
        @NonNull
        public final GeofenceGeometry geofenceGeometry;
        @SerializedName("arrived_at")
        @Nullable
        final String arrivedAt;
        @SerializedName("exited_at")
        @Nullable
        final String exitedAt;
        @SerializedName("metadata")
        @Nullable
        final String metadata;

        private Geofence(
                @NonNull String geofenceId,
                @Nullable String arrivedAt,
                @Nullable String exitedAt,
                @Nullable String metadata,
                @NonNull GeofenceGeometry geofenceGeometry) {
            this.geofenceId = geofenceId;
            this.arrivedAt = arrivedAt;
            this.exitedAt = exitedAt;
            this.metadata = metadata;
            this.geofenceGeometry = geofenceGeometry;
        }

        /**
         * The center stores its coordinates longitude first, but its getters read them by role, so
         * this call passes latitude first as getCircularGeometry expects. Altitude may be null.
         */
        public static Geofence getCircularGeofence(
                @NonNull final String geofenceId,
                @NonNull final Geometry center,
                final int radius,
                @Nullable final String arrivedAt,
                @Nullable final String exitedAt,
                @Nullable final String geofenceMetadata) {
            GeofenceGeometry geofenceGeometry = GeofenceGeometry.getCircularGeometry(center.getLatitude(), center.getLongitude(), center.getAltitude(), radius);
            return new Geofence(geofenceId, arrivedAt, exitedAt, geofenceMetadata, geofenceGeometry);
        }

        /**
         * Vertex parsing, including the dropping of short vertices, happens in getPolygonGeometry.
         */
        public static Geofence getPolygonGeofence(
                @NonNull String geofenceId,
                @NonNull List<List<Double>> geometry,
                @Nullable String arrivedAt,
                @Nullable String exitedAt,
                @Nullable String geofenceMetadata) {
            GeofenceGeometry geofenceGeometry = GeofenceGeometry.getPolygonGeometry(geometry);
            return new Geofence(geofenceId, arrivedAt, exitedAt, geofenceMetadata, geofenceGeometry);
        }
    }
}
