package com.dranetec.sdk.location.services.model

/**
 * A data class representing Android [Location]
 *
 * @property [accuracy] - [Location.getAccuracy]
 * @property [altitude] - [Location.getAltitude]
 * @property [bearing] - [Location.getBearing]
 * @property [bearingAccuracyDegrees] - [Location.getBearingAccuracyDegrees]
 * @property [elapsedRealtimeAgeMillis] - [Location.getElapsedRealtimeAgeMillis]
 * @property [elapsedRealtimeMillis] - [Location.getElapsedRealtimeMillis]
 * @property [elapsedRealtimeNanos] - [Location.getElapsedRealtimeNanos]
 * @property [elapsedRealtimeUncertaintyNanos] - [Location.getElapsedRealtimeUncertaintyNanos]
 * @property [hasAccuracy] - [Location.hasAccuracy]
 * @property [hasAltitude] - [Location.hasAltitude]
 * @property [hasBearing] - [Location.hasBearing]
 * @property [hasBearingAccuracy] - [Location.hasBearingAccuracy]
 * @property [hasElapsedRealtimeUncertaintyNanos] - [Location.hasElapsedRealtimeUncertaintyNanos]
 * @property [hasSpeed] - [Location.hasSpeed]
 * @property [hasSpeedAccuracy] - [Location.hasSpeedAccuracy]
 * @property [hasVerticalAccuracy] - [Location.hasVerticalAccuracy]
 * @property [latitude] - [Location.getLatitude]
 * @property [longitude] - [Location.getLongitude]
 * @property [provider] - [Location.getProvider]
 * @property [speed] - [Location.getSpeed]
 * @property [speedAccuracyMetersPerSecond] - [Location.getSpeedAccuracyMetersPerSecond]
 * @property [time] - [Location.getTime]
 * @property [verticalAccuracyMeters] - [Location.getVerticalAccuracyMeters]
 * @property [complete] - [Location.isComplete]
 * @property [mocked] - [Location.isMock]
 */
data class Location(
    val accuracy: Float,
    val altitude: Double,
    val bearing: Float,
    val bearingAccuracyDegrees: Float?,
    val elapsedRealtimeAgeMillis: Long?,
    val elapsedRealtimeMillis: Long?,
    val elapsedRealtimeNanos: Long,
    val elapsedRealtimeUncertaintyNanos: Double?,
    val hasAccuracy: Boolean,
    val hasAltitude: Boolean,
    val hasBearing: Boolean,
    val hasBearingAccuracy: Boolean?,
    val hasElapsedRealtimeUncertaintyNanos: Boolean?,
    val hasSpeed: Boolean,
    val hasSpeedAccuracy: Boolean?,
    val hasVerticalAccuracy: Boolean?,
    val latitude: Double,
    val longitude: Double,
    val provider: String?,
    val speed: Float,
    val speedAccuracyMetersPerSecond: Float?,
    val time: Long,
    val verticalAccuracyMeters: Float?,
    val complete: Boolean?,
    val mocked: Boolean
)
