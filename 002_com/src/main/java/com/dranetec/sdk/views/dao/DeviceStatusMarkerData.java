/*
 * Immutable marker payload for a device-status segment, holding optional start and end locations,
 * distance, duration, activity and value. Gson serializes each field under the name on its
 * annotation. The constructor stores every argument as given, any of which may be null, and the
 * getters return them unchanged.
 */
package com.dranetec.sdk.views.dao;

import android.support.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

public class DeviceStatusMarkerData
        extends Marker.MarkerData {

    @SerializedName("start")
    @Nullable
    private final Location start;
    @SerializedName("end")
    @Nullable
    private final Location end;
    @SerializedName("distance")
    @Nullable
    private final Integer distance;
    @SerializedName("duration")
    @Nullable
    private final Integer duration;
    @SerializedName("activity")
    @Nullable
    private final String activity;
    @SerializedName("value")
    @Nullable
    private final String value;

    /**
     * Nothing is checked or derived here; for example, an end without a start, or a duration
     * without a distance, is kept as is.
     */
    public DeviceStatusMarkerData(
            @Nullable final Location start,
            @Nullable final Location end,
            @Nullable final Integer distance,
            @Nullable final Integer duration,
            @Nullable final String activity,
            @Nullable final String value) {
        this.start = start;
        this.end = end;
        this.distance = distance;
        this.duration = duration;
        this.activity = activity;
        this.value = value;
    }

    /**
     * The getter names for start and end differ from the serialized names "start" and "end", which
     * come only from the field annotations.
     */
    @Nullable
    public Location getStartLocation() {
        return this.start;
    }

    @Nullable
    public Location getEndLocation() {
        return this.end;
    }

    @Nullable
    public Integer getDistance() {
        return this.distance;
    }

    @Nullable
    public Integer getDuration() {
        return this.duration;
    }

    @Nullable
    public String getActivity() {
        return this.activity;
    }

    @Nullable
    public String getValue() {
        return this.value;
    }
}
