/*
 * Holds the settings for one location request as an immutable value.
 */
package com.dranetec.sdk.location.services.model

/**
 * Only intervalMillis must be given; every other setting may be null.
 */
data class LocationRequest(
    val durationMillis: Long?,
    val granularity: LocationRequestGranularity?,
    val intervalMillis: Long,
    val maxUpdateAgeMillis: Long?,
    val maxUpdateDelayMillis: Long?,
    val maxUpdates: Int?,
    val minUpdateDistanceMeters: Float?,
    val minUpdateIntervalMillis: Long?,
    val priority: LocationRequestPriority?,
    val waitForAccurateLocation: Boolean?,
)
