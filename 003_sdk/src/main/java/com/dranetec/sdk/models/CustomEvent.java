/*
 * An immutable event record that Gson writes as recorded_at, data and id. The package-private
 * constructor gives new events a fresh UUID and the current time through StaticUtilsAdapter, and
 * the public one rebuilds an event from stored values. Equality and the hash use all three fields,
 * so events with the same data but different ids or times are not equal.
 */
package com.dranetec.sdk.models;

import android.support.annotation.NonNull;

import com.google.gson.annotations.SerializedName;
import com.dranetec.sdk.utils.StaticUtilsAdapter;

import java.util.Objects;

public class CustomEvent {
    @SerializedName("recorded_at")
    @NonNull
    public final String mRecordedAt;

    @SerializedName("data")
    @NonNull
    public final String mData;

    @SerializedName("id")
    @NonNull
    public final String mId;

    CustomEvent(
            @NonNull String eventData) {
        mId = StaticUtilsAdapter.sInstance.getUuid().toString();
        mRecordedAt = StaticUtilsAdapter.sInstance.getCurrentTime();
        mData = eventData;
    }

    public CustomEvent(
            @NonNull String customerData,
            @NonNull String recordedAt,
            @NonNull String id) {
        mId = id;
        mRecordedAt = recordedAt;
        mData = customerData;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Because getClass is compared, an instance of a subclass never equals a plain
        // CustomEvent.
        if (o == null || getClass() != o.getClass()) return false;
        CustomEvent that = (CustomEvent) o;
        return mRecordedAt.equals(that.mRecordedAt) &&
                mData.equals(that.mData) &&
                mId.equals(that.mId);
    }

    @Override
    public int hashCode() {
        return Objects.hash(mRecordedAt, mData, mId);
    }

    @Override
    public String toString() {
        return "CustomEvent{" +
                "mRecordedAt='" + mRecordedAt + '\'' +
                ", mData='" + mData + '\'' +
                ", mId='" + mId + '\'' +
                '}';
    }
}
