/*
 * Holds one location event's data as EventData with snake_case JSON names; the raw coordinates are
 * transient, so they appear only inside the nested GeoJSON location.
 */
package com.dranetec.sdk.models

import com.google.gson.annotations.SerializedName

data class CoreSdkLocationData(
    @Transient private val latitude: Double,
    @Transient private val longitude: Double,
    @Transient private val altitude: Double,

    @SerializedName("location_accuracy")
    val accuracy: Double?,
    val bearing: Double?,
    val speed: Double?,
    @SerializedName("battery_percent")
    val batteryPercent: Double?,
    @SerializedName("battery_status")
    val batteryStatus: String?,
    @SerializedName("is_from_mock_provider")
    val isFromMockProvider: Boolean?,
    val steps: UInt?,
): EventData {
    /**
     * Built once at construction from the transient coordinates and serialized under "location".
     */
    @SerializedName("location")
    val geoJsonLocation: CoreSdkGeoJSON = CoreSdkGeoJSON(latitude, longitude, altitude)
}
