package com.dranetec.sdk.models;

import com.google.gson.annotations.SerializedName;

/**
 * One event as it is stored and sent: its id, ISO time, type ("location", "activity" or "health") and data.
 */
public class Event {
    @SerializedName("id")
    public final String id;
    @SerializedName("recorded_at")
    public final String recordedAt;
    @SerializedName("type")
    public final String type;
    @SerializedName("data")
    public final EventData data;

    public Event(String id, String recordedAt, String type, EventData data) {
        this.id = id;
        this.recordedAt = recordedAt;
        this.type = type;
        this.data = data;
    }
}
