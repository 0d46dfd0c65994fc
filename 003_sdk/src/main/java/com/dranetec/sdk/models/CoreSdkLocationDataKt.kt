/*
 * Converts a core SDK Location into CoreSdkLocationData by scaling fixed-point integers to doubles
 * and turning zero, empty or false values into null.
 */
@file:JvmName("CoreSdkLocationDataKt")

package com.dranetec.sdk.models

import com.dranetec.coresdk.android.model.Location

// Core SDK values are fixed-point integers; a zero value means the field is absent.
fun Location.toCoreSdkLocationData(): CoreSdkLocationData {
    // Degrees are stored times 1,000,000, so 52520000 becomes 52.52.
    val lat = latitude.toDouble() / 1_000_000.0
    val lon = longitude.toDouble() / 1_000_000.0
    // Altitude is in hundredths and keeps zero, unlike the optional fields below.
    val alt = altitude.toDouble() / 100.0
    val accuracy: Double? =
        if (accuracy == 0u) null else accuracy.toDouble() / 100.0
    val bearing: Double? = if (bearing == 0u.toUShort()) null else bearing.toDouble() / 100.0
    val speed: Double? = if (speed == 0u.toUShort()) null else speed.toDouble() / 100.0
    // Stored in tenths of a percent, so 875 becomes 87.5.
    val batteryPercent: Double? =
        if (batteryPercent == 0u.toUShort()) null else batteryPercent.toDouble() / 10.0
    val batteryStatus = if (batteryStatus.isEmpty()) null else batteryStatus
    // A false flag becomes null, so only true is ever passed on.
    val isFromMockProvider: Boolean? = if (isFromMockProvider) {
        true
    } else {
        null
    }
    val steps = if (steps == 0u) {
        null
    } else {
        steps
    }
    return CoreSdkLocationData(
        latitude = lat,
        longitude = lon,
        altitude = alt,
        accuracy = accuracy,
        bearing = bearing,
        speed = speed,
        batteryPercent = batteryPercent,
        batteryStatus = batteryStatus,
        isFromMockProvider = isFromMockProvider,
        steps = steps
    )
}
