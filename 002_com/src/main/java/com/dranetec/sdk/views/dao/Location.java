/*
 * A recorded position fix with a timestamp, optional speed, bearing, altitude and accuracy, and a
 * Geometry copy of its coordinates. Latitude, longitude and altitude are transient, so Gson skips
 * them and writes the position only through the geometry field. Both constructors fill the
 * Geometry. updateBearing and getNormalized return new instances instead of changing this one.
 */
package com.dranetec.sdk.views.dao;

import android.support.annotation.FloatRange;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.dranetec.sdk.views.internal.Utils;

import java.util.Arrays;
import java.util.Date;
import java.util.List;

public class Location {

    private static final String TAG = "Location";

    /**
     * Position of each value in a coordinates list, longitude first; Geometry reads its lists with
     * these same indexes.
     */
    public static final int LONGITUDE_INDEX = 0;
    public static final int LATITUDE_INDEX = 1;
    public static final int ALTITUDE_INDEX = 2;

    /**
     * The FloatRange annotations are lint hints; nothing in this class checks the ranges at
     * runtime.
     */
    @FloatRange(from = -90.0, to = 90.0)
    private final transient double latitude;
    @FloatRange(from = -180.0, to = 180.0)
    private final transient double longitude;
    @SerializedName("recorded_at")
    @NonNull
    private final String recordedAt;
    @Nullable
    @FloatRange(from = -500.0, to = 15000.0)
    private final transient Double altitude;
    @SerializedName("speed")
    @Nullable
    @FloatRange(from = 0)
    private final Double speed;
    @SerializedName("bearing")
    @Nullable
    @FloatRange(from = 0, to = 360, fromInclusive = false)
    private final Double bearing;
    @SerializedName("accuracy")
    @Nullable
    @FloatRange(from = 0, fromInclusive = false)
    private final Double accuracy;
    /**
     * Not annotated NonNull, but both constructors always set it.
     */
    @SerializedName("geometry")
    private final Geometry mGeometry;

    /**
     * The Geometry list is built longitude before latitude and includes the altitude only when it
     * is non-null.
     */
    public Location(
            final double latitude,
            final double longitude,
            @Nullable final Double speed,
            @Nullable final Double bearing,
            @Nullable final Double altitude,
            @Nullable final Double accuracy,
            @NonNull final String recordedAt) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.altitude = altitude;
        this.speed = speed;
        this.bearing = bearing;
        this.accuracy = accuracy;
        this.recordedAt = recordedAt;

        if (altitude != null) {
            mGeometry = new Geometry(Arrays.asList(longitude, latitude, altitude));
        } else {
            mGeometry = new Geometry(Arrays.asList(longitude, latitude));
        }
    }

    /**
     * Throws IllegalArgumentException for fewer than two values or a null longitude or latitude.
     * Speed, bearing and accuracy are always null here. For example, [13.4, 52.5, 35.0] gives
     * longitude 13.4, latitude 52.5 and altitude 35.0.
     */
    public Location(
            @NonNull final List<Double> coordinates,
            @NonNull final String recordedAt) throws IllegalArgumentException {
        if (coordinates.size() < 2) {
            throw new IllegalArgumentException("Coordinates should contain at least two values");
        }

        final Double longitude = coordinates.get(LONGITUDE_INDEX);
        final Double latitude = coordinates.get(LATITUDE_INDEX);
        if (longitude == null || latitude == null) {
            throw new IllegalArgumentException("First two values of coordinates should not be null");
        }
        Geometry geometry = Geometry.fromCoordinates(coordinates);
        if (geometry == null) {
            throw new IllegalArgumentException("Can't create geometry from coordinates" + coordinates);
        } else {
            mGeometry = geometry;
        }
        this.latitude = latitude;
        this.longitude = longitude;
        if (mGeometry.containsAltitude()) {
            this.altitude = coordinates.get(ALTITUDE_INDEX);
        } else {
            this.altitude = null;
        }
        this.recordedAt = recordedAt;
        this.speed = null;
        this.bearing = null;
        this.accuracy = null;
    }

    /**
     * Creates a new instance of Location with updated bearing based on the previous location.
     *
     * @param lastKnownLocation previous location. If null, returns this instance.
     * @return new instance of location or this
     */
    @NonNull
    public Location updateBearing(@Nullable final Location lastKnownLocation) {
        if (lastKnownLocation == null) {
            return this;
        }
        // Uses a flat approximation: the longitude change is scaled by the cosine of the current
        // latitude to get an east component, and the latitude change is the north component.
        // atan2(east, north) then gives the angle clockwise from north, in radians.
        final double y = Math.atan2(
                Math.cos(latitude * Math.PI / 180.0) * (longitude - lastKnownLocation.getLongitude()),
                latitude - lastKnownLocation.getLatitude()
        );
        // Adding 360 before the modulo maps negative angles into [0, 360). For example, moving due
        // west gives y = -π/2, so -90 + 360 = 270.
        double bearing = (y * 180 / Math.PI + 360) % 360;
        // Every other field is carried over unchanged; only the bearing is replaced.
        return new Location(latitude, longitude, speed, bearing, altitude, accuracy, recordedAt);
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    @NonNull
    public String getRecordedAt() {
        return recordedAt;
    }

    @Nullable
    public Date getRecordDate() {
        return Utils.asJavaDate(recordedAt);
    }

    @Nullable
    public Double getAltitude() {
        return altitude;
    }

    @Nullable
    public Double getSpeed() {
        return speed;
    }

    @Nullable
    public Double getBearing() {
        return bearing;
    }

    @Nullable
    public Double getAccuracy() {
        return accuracy;
    }

    /**
     * Delegates the age check to Utils.isTimestampEarlierThan with a threshold of 5, whose unit
     * that helper defines.
     */
    public boolean isObsolete() {
        return Utils.isTimestampEarlierThan(recordedAt, 5);
    }

    @Override
    public String toString() {
        return "Location{" +
                "lat=" + latitude +
                ", long=" + longitude +
                ", speed=" + speed +
                ", bearing=" + bearing +
                ", altitude=" + altitude +
                ", accuracy=" + accuracy +
                ", recordedAt=" + recordedAt +
                '}';
    }

    /**
     * Rebuilds latitude, longitude and altitude from mGeometry rather than from the transient
     * fields, because Gson does not fill transient fields when it reads JSON. An empty coordinates
     * list returns this instance unchanged.
     */
    Location getNormalized() {
        if (mGeometry.coordinates.isEmpty()) {
            return this;
        }
        return new Location(
                mGeometry.getLatitude(),
                mGeometry.getLongitude(),
                speed,
                bearing,
                mGeometry.getAltitude(),
                accuracy,
                recordedAt);
    }
}
