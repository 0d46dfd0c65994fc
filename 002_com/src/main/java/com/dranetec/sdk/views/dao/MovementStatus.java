/*
 * Holds one device's status snapshot, with fields mapped by Gson from JSON keys. Device status and
 * battery are read through custom adapters, and the snapshot also carries the device's trips and
 * web view links. Instances come from Gson or from the constructor, which stores each argument as
 * given. Location is the only non-final field, and normalize() replaces it in place and returns
 * the same instance so that callers can chain it.
 */
package com.dranetec.sdk.views.dao;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

public class MovementStatus {

    /**
     * No low battery or unknown state
     */
    public static final int BATTERY_NORMAL = 0;
    /**
     * Battery reached low threshold
     */
    public static final int BATTERY_LOW = 1;
    /**
     * Device is charging
     */
    public static final int BATTERY_CHARGING = 2;


    /**
     * Primary identifier for the device.
     */
    @SerializedName("device_id")
    @NonNull
    public final String deviceId;

    /**
     * Last calculated location of device.
     */
    @SerializedName("location")
    @Nullable
    public Location location;

    /**
     * Status of device.
     */
    @SerializedName("device_status")
    @JsonAdapter(GraphQlFields.Status.class)
    @Nullable
    public final DeviceStatus deviceStatus;

    /**
     * Battery status of device
     */
    @SerializedName("battery")
    @JsonAdapter(GraphQlFields.Battery.class)
    @Nullable
    public final Integer battery;

    /**
     * {@link DeviceInfo} metadata for device
     */
    @SerializedName("device_info")
    @Nullable
    public final DeviceInfo deviceInfo;

    /**
     * Links to the device's web views
     */
    @SerializedName("views")
    @Nullable
    public final Trip.Views views;

    /**
     * List of current trips with device
     */
    @SerializedName("trips")
    @NonNull
    public final List<Trip> trips;


    /**
     * Stores every argument without copying or null checks. The trips list is kept as the caller's
     * reference, so later changes to that list show through this object.
     */
    public MovementStatus(@NonNull String deviceId,
                          @Nullable Location location,
                          @Nullable DeviceStatus deviceStatus,
                          @Nullable Integer battery,
                          @Nullable DeviceInfo deviceInfo,
                          @Nullable Trip.Views views,
                          @NonNull List<Trip> trips) {
        this.deviceId = deviceId;
        this.location = location;
        this.deviceStatus = deviceStatus;
        this.battery = battery;
        this.deviceInfo = deviceInfo;
        this.views = views;
        this.trips = trips;
    }


    @Override
    public String toString() {
        // The battery value is wrapped in quotes as if it were a string even though it is an
        // Integer, so a missing value prints as 'null'.
        return "MovementStatus{" +
                "deviceId='" + deviceId + '\'' +
                ", location=" + location +
                ", deviceStatus=" + deviceStatus +
                ", battery='" + battery + '\'' +
                ", deviceInfo=" + deviceInfo +
                ", views=" + views +
                ", trips=" + trips +
                '}';
    }

    /**
     * Changes this object rather than a copy, so every holder of the instance sees the new
     * location. With no location it does nothing and still returns this.
     */
    public MovementStatus normalize() {
        if (location == null) {
            return this;
        }

        // Swaps in whatever getNormalized returns, which is why location is the one field not
        // declared final.
        this.location = location.getNormalized();
        return this;
    }


    /**
     * A source-retention marker for battery values. It declares no members or allowed-value list,
     * so by itself it restricts nothing.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface BatteryState {
    }
}
