/*
 * Holds a record made of caller-supplied data plus an optional sequence number, expected and
 * device locations, deviation, outage reason and accuracy, all serialized under the
 * @SerializedName keys. The first constructor creates the record with a fresh UUID id and the
 * current time from StaticUtilsAdapter. The second takes the id and timestamp as given. Every
 * field is final, so nothing here changes after construction except the contents of the map.
 */
package com.dranetec.sdk.models;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.dranetec.sdk.utils.StaticUtilsAdapter;

import java.util.Map;
import java.util.Objects;

public class Geotag {
    @SerializedName("recorded_at")
    @NonNull
    public final String mRecordedAt;
    @SerializedName("data")
    @NonNull
    public final Map<String, ?> mData;
    @SerializedName("id")
    @NonNull
    public final String mId;
    /**
     * Boxed and allowed to be null though not annotated; Gson omits it when null.
     */
    @SerializedName("sequence_no")
    public final Integer sequenceNo;
    @SerializedName("expected_location")
    @Nullable
    public final GeoJSONLocation mExpectedlocation;
    @SerializedName("device_location")
    @Nullable
    public final GeoJSONLocation mDeviceLocation;
    @SerializedName("deviation")
    @Nullable
    public final Integer mDeviation;
    @SerializedName("outage_reason")
    @Nullable
    public final String mOutageReason;
    @SerializedName("device_location_accuracy")
    @Nullable
    public final Integer accuracy;

    public Geotag(@NonNull Map<String, ?> customerData,
                  @Nullable Integer sequenceNo,
                  @Nullable GeoJSONLocation expectedLocation,
                  @Nullable GeoJSONLocation deviceLocation,
                  @Nullable Integer deviation,
                  @Nullable String outageReason,
                  @Nullable Integer accuracy) {
        mId = StaticUtilsAdapter.sInstance.getUuid().toString();
        mRecordedAt = StaticUtilsAdapter.sInstance.getCurrentTime();
        // The map is stored as given, not copied, so later changes by the caller show up in this
        // Geotag and in its serialized data.
        mData = customerData;
        this.sequenceNo = sequenceNo;
        mExpectedlocation = expectedLocation;
        mDeviceLocation = deviceLocation;
        mDeviation = deviation;
        mOutageReason = outageReason;
        this.accuracy = accuracy;
    }

    public Geotag(@NonNull Map<String, ?> customerData,
                  @NonNull String recordedAt,
                  @NonNull String id,
                  @Nullable Integer sequenceNo,
                  @Nullable GeoJSONLocation expectedLocation,
                  @Nullable GeoJSONLocation deviceLocation,
                  @Nullable Integer deviation,
                  @Nullable String outageReason,
                  @Nullable Integer accuracy) {
        // Uses the given id and timestamp unchanged, so two Geotags built from the same values and
        // locations compare equal.
        mId = id;
        mRecordedAt = recordedAt;
        mData = customerData;
        this.sequenceNo = sequenceNo;
        mExpectedlocation = expectedLocation;
        mDeviceLocation = deviceLocation;
        mDeviation = deviation;
        mOutageReason = outageReason;
        this.accuracy = accuracy;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Geotag geotag = (Geotag) o;
        // sequenceNo and accuracy are left out, so records differing only in those compare equal.
        // Locations compare with GeoJSONLocation.equals and its altitude tolerance.
        return mRecordedAt.equals(geotag.mRecordedAt) &&
                mData.equals(geotag.mData) &&
                Objects.equals(mExpectedlocation, geotag.mExpectedlocation) &&
                Objects.equals(mDeviceLocation, geotag.mDeviceLocation) &&
                Objects.equals(mDeviation, geotag.mDeviation) &&
                Objects.equals(mOutageReason, geotag.mOutageReason) &&
                mId.equals(geotag.mId);
    }

    @Override
    public int hashCode() {
        // Hashes only a subset of the fields that equals compares, which keeps equal objects
        // hashing alike.
        return Objects.hash(mRecordedAt, mData, mExpectedlocation, mId);
    }

    @Override
    public String toString() {
        // Prints every field, including sequenceNo and accuracy, under the label CustomEvent.
        return "CustomEvent{" +
                "mRecordedAt='" + mRecordedAt + '\'' +
                ", mData='" + mData + '\'' +
                ", mId='" + mId + '\'' +
                ", mExpectedLocation='" + mExpectedlocation + '\'' +
                ", mDeviceLocation='" + mDeviceLocation + '\'' +
                ", mDeviation='" + mDeviation + '\'' +
                ", mOutageReason='" + mOutageReason + '\'' +
                ", accuracy='" + accuracy + '\'' +
                ", sequenceNo=" + sequenceNo + '\'' +
                '}';
    }
}
