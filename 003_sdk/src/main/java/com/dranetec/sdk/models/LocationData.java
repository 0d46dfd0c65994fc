/*
 * Holds one location sample as event data: speed and bearing as nullable doubles, where a zero
 * input becomes null, plus accuracy, a GeoJSON position, an optional mock-provider flag and an
 * optional battery level. Gson annotations map fields to snake_case JSON names. Equality compares
 * speed and bearing within a 0.01 tolerance, so hashing uses only whether they are null, keeping
 * equal objects on equal hashes.
 */
package com.dranetec.sdk.models;

import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public class LocationData implements EventData {
    private final Double speed;
    private final Double bearing;
    @SerializedName("location_accuracy")
    public final float locationAccuracy;
    public final GeoJSONLocation location;
    // when this property is null it means it is unknown
    @SerializedName("is_from_mock_provider")
    @Nullable
    public final Boolean isFromMockProvider;
    @SerializedName("battery_percent")
    @Nullable
    public final Integer batteryLevel;

    public LocationData(@FloatRange(from = 0F) float speed, @FloatRange(from = 0F, to = 360F, fromInclusive = false) float bearing, float locationAccuracy, @Nullable  Boolean isFromMockProvider, GeoJSONLocation location) {
        // A zero input is stored as null, so 0F gives null and 3.5F gives 3.5; a true zero reading
        // cannot be told apart from an unknown value.
        this.speed = speed != 0F ? Double.valueOf(speed) : null;
        this.bearing = bearing != 0F ? Double.valueOf(bearing) : null;
        this.locationAccuracy = locationAccuracy;
        this.location = location;
        this.isFromMockProvider = isFromMockProvider;
        // This constructor leaves the battery level unknown.
        this.batteryLevel = null;
    }
    public LocationData(@FloatRange(from = 0F) float speed, @FloatRange(from = 0F, to = 360F, fromInclusive = false) float bearing, float locationAccuracy, @Nullable Boolean isFromMockProvider, GeoJSONLocation location, Integer batteryLevel) {
        this.speed = speed != 0F ? Double.valueOf(speed) : null;
        this.bearing = bearing != 0F ? Double.valueOf(bearing) : null;
        this.locationAccuracy = locationAccuracy;
        this.location = location;
        this.isFromMockProvider = isFromMockProvider;
        this.batteryLevel = batteryLevel;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        LocationData that = (LocationData) o;
        // Speed and bearing match within 0.01, so 10.004 and 10.0 count as equal; the mock flag
        // and battery level are not compared.
        return Float.compare(that.locationAccuracy, locationAccuracy) == 0 &&
                ((speed == null) ? (that.speed == null) : that.speed != null && Math.abs(speed - that.speed) < 0.01) &&
                ((bearing == null) ? (that.bearing == null) : that.bearing != null && Math.abs(bearing - that.bearing) < 0.01) &&
                Objects.equals(location, that.location);
    }

    @Override
    public int hashCode() {
        // Exact speed and bearing values cannot be hashed, since 10.004 and 10.0 are equal and
        // must share a hash, so only their nullness is used.
        return Objects.hash(speed == null, bearing == null, locationAccuracy, location);
    }

    @NonNull
    @Override
    public String toString() {
        // The mock flag is printed only when known, and the battery level is never printed.
        return "LocationData{" +
                "speed=" + speed +
                ", bearing=" + bearing +
                ", locationAccuracy=" + locationAccuracy +
                ", location=" + location + (isFromMockProvider == null ? "" : ", fromMockProvider=" + isFromMockProvider) +
                '}';
    }
}
