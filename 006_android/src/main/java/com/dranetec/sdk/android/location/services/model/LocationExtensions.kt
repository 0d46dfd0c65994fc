/*
 * Maps a platform android.location.Location onto the SDK's own Location model, copying fields that
 * exist on every supported API level and gating newer getters on Build.VERSION.SDK_INT.
 */
package com.dranetec.sdk.android.location.services.model

import android.os.Build
import com.dranetec.sdk.location.services.model.Location

/**
 * Suppression covers isFromMockProvider, which is read below API 31, so mocked is never null:
 * isMock from 31 on, otherwise the older getter.
 */
@Suppress("DEPRECATION")
fun android.location.Location.toLocation(): Location {
    // A field whose getter needs a newer API level is null below it, meaning not available on this
    // device rather than zero. On API 28, for example, bearingAccuracyDegrees,
    // speedAccuracyMetersPerSecond and verticalAccuracyMeters are read (26 and up), while
    // hasBearingAccuracy, elapsedRealtimeUncertaintyNanos and the elapsedRealtimeMillis fields
    // stay null because they need 29 or 33.
    return Location(
        accuracy = accuracy,
        altitude = altitude,
        bearing = bearing,
        bearingAccuracyDegrees =
            if (Build.VERSION.SDK_INT >= 26) this.bearingAccuracyDegrees else null,
        elapsedRealtimeAgeMillis =
            if (Build.VERSION.SDK_INT >= 33) this.elapsedRealtimeAgeMillis else null,
        elapsedRealtimeMillis =
            if (Build.VERSION.SDK_INT >= 33) this.elapsedRealtimeMillis else null,
        elapsedRealtimeNanos = this.elapsedRealtimeNanos,
        elapsedRealtimeUncertaintyNanos =
            if (Build.VERSION.SDK_INT >= 29) this.elapsedRealtimeUncertaintyNanos else null,
        hasAccuracy = hasAccuracy(),
        hasAltitude = hasAltitude(),
        hasBearing = hasBearing(),
        hasBearingAccuracy = if (Build.VERSION.SDK_INT >= 29) hasBearingAccuracy() else null,
        hasElapsedRealtimeUncertaintyNanos =
            if (Build.VERSION.SDK_INT >= 29) hasElapsedRealtimeUncertaintyNanos() else null,
        hasSpeed = hasSpeed(),
        hasSpeedAccuracy = if (Build.VERSION.SDK_INT >= 29) hasSpeedAccuracy() else null,
        hasVerticalAccuracy = if (Build.VERSION.SDK_INT >= 29) hasVerticalAccuracy() else null,
        latitude = latitude,
        longitude = longitude,
        provider = provider,
        speed = speed,
        speedAccuracyMetersPerSecond =
            if (Build.VERSION.SDK_INT >= 26) this.speedAccuracyMetersPerSecond else null,
        time = time,
        verticalAccuracyMeters =
            if (Build.VERSION.SDK_INT >= 26) this.verticalAccuracyMeters else null,
        complete = if (Build.VERSION.SDK_INT >= 33) isComplete else null,
        mocked =
            if (Build.VERSION.SDK_INT >= 31) isMock else isFromMockProvider,
    )
}
