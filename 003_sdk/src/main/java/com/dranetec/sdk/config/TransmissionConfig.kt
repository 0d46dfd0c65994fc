package com.dranetec.sdk.config

/**
 * Neither endpoint has a default, so every instance must supply both.
 */
data class TransmissionConfig(
    // Event endpoint
    val eventApiUrl: String,
    // Geotag endpoint
    val geotagApiUrl: String
)
