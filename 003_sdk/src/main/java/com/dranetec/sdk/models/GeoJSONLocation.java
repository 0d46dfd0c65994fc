/*
 * Stores a point in GeoJSON Point form, with coordinates in longitude, latitude and optional
 * altitude order. The main constructor rounds and range-checks the values, and the other two
 * constructors call it. accuracy is kept beside the coordinates rather than in them.
 * asAndroidLocation copies latitude, longitude and accuracy, but not altitude, into an
 * android.location.Location.
 */
package com.dranetec.sdk.models;

import android.location.Location;

import androidx.annotation.NonNull;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Locale;

public class GeoJSONLocation implements Serializable {
    @SerializedName("type")
    private final String type = "Point";
    @SerializedName("coordinates")
    private final double[] coordinates;

    public GeoJSONLocation(Location location) {
        // The float accuracy is cast to int, which truncates, e.g. 12.7 becomes 12.
        this(location.getLongitude(), location.getLatitude(), location.getAltitude(), (int) location.getAccuracy());
    }

    public GeoJSONLocation(double longitude, double latitude, double altitude) throws NumberFormatException {
        this(longitude, latitude, altitude, 0);
    }

    @Expose(serialize = false, deserialize = false)
    private final int accuracy;

    public GeoJSONLocation(double longitude, double latitude, double altitude, int accuracy) throws NumberFormatException {
        // Rounds to six decimals through a US-locale string, so the decimal separator parses as a
        // dot, e.g. 13.40495372 becomes 13.404954.
        longitude = Double.parseDouble(String.format(Locale.US, "%.6f", longitude));
        latitude = Double.parseDouble(String.format(Locale.US, "%.6f", latitude));
        this.accuracy = accuracy;
        // The range check runs on the rounded values, so 180.0000004 rounds to 180.0 and passes.
        if (longitude > 180 || longitude < -180 || latitude > 90 || latitude < -90) {
            throw new NumberFormatException("lat-long should be within [-90..-90] [-180..180] bounds");
        }
        // A zero altitude is treated as absent and gives a two-element array. Any other altitude
        // is rounded to two decimals, e.g. 34.567 becomes 34.57.
        if (altitude == 0) {
            this.coordinates = new double[]{
                    longitude,
                    latitude,
            };

        } else {
            altitude = Double.parseDouble(String.format(Locale.US, "%.2f", altitude));
            this.coordinates = new double[]{
                    longitude,
                    latitude,
                    altitude,
            };
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof GeoJSONLocation)) return false;
        GeoJSONLocation that = (GeoJSONLocation) o;
        // Longitude and latitude must match exactly, and altitudes match within 0.01. A point with
        // an altitude never equals a point without one.
        return (this.coordinates[0] == that.coordinates[0]) &&
                (this.coordinates[1] == that.coordinates[1]) &&
                ((this.coordinates.length > 2 && that.coordinates.length > 2 && Math.abs(this.coordinates[2] - that.coordinates[2]) < 0.01)
                || (this.coordinates.length == 2 && that.coordinates.length == 2));
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(coordinates);
    }

    @NonNull
    @Override
    public String toString() {
        return "GeoJSONLocation{" +
                "type='" + type + '\'' +
                ", coordinates=" + Arrays.toString(coordinates) +
                '}';
    }

    public Location asAndroidLocation() {
        Location androidLocation = new Location("dranetec-sdk");
        androidLocation.setLatitude(this.coordinates[1]);
        androidLocation.setLongitude(this.coordinates[0]);
        androidLocation.setAccuracy(this.accuracy);
        return androidLocation;
    }

    /**
     * Like the no-argument version but also sets the time. timestamp is unboxed, so passing null
     * throws NullPointerException.
     */
    public Location asAndroidLocation(Long timestamp) {
        Location androidLocation = new Location("dranetec-sdk");
        androidLocation.setLatitude(this.coordinates[1]);
        androidLocation.setLongitude(this.coordinates[0]);
        androidLocation.setAccuracy(this.accuracy);
        androidLocation.setTime(timestamp);
        return androidLocation;
    }
}
