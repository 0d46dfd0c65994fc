/*
 * Builds health Events, each with a fresh UUID string as its id. The time is either the current
 * time or a supplied long converted by StaticUtilsAdapter. Both public getHealthEventForTime
 * overloads funnel into the private one, which takes the time as a string.
 */
package com.dranetec.sdk.models;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dranetec.sdk.utils.StaticUtilsAdapter;

public class EventFactory {

    private static final String TAG = "EventFactory";

    @NonNull
    public Event getHealthEvent(String value, @Nullable String statusHint) {
        String recordedAt = StaticUtilsAdapter.sInstance.getCurrentTime();
        String id = StaticUtilsAdapter.sInstance.getUuid().toString();
        return new Event(id, recordedAt, "health", new HealthData(value, statusHint));
    }

    @NonNull
    private Event getHealthEventForTime(String value, @NonNull String recordedAt, @Nullable String hint,
                                        @Nullable String description) {
        String id = StaticUtilsAdapter.sInstance.getUuid().toString();
        return new Event(id, recordedAt, "health", new HealthData(value, hint, description));
    }

    /**
     * Converts the long with asIso8601Timestamp, then delegates. The private overload differs only
     * in taking a String as its second parameter.
     */
    public Event getHealthEventForTime(String value, long recordedAt, @Nullable String hint,
                                       @Nullable String description) {
        String recordedAtStr = StaticUtilsAdapter.sInstance.asIso8601Timestamp(recordedAt);
        return getHealthEventForTime(value, recordedAtStr, hint, description);
    }

    /**
     * Same as the four-argument version, with a null description. Here the time comes third, after
     * the hint.
     */
    public Event getHealthEventForTime(String value, @Nullable String statusHint, long recordedAt) {
        return getHealthEventForTime(value, recordedAt, statusHint, null);
    }

}
