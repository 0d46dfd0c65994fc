/*
 * Converts between the location-services model types and the HT-wrapped Android types in both
 * directions, using only top-level pure functions with no shared state. Outbound, a Location
 * becomes an AndroidLocation by wrapping each value in its HT type. Inbound, the three request
 * conversions unpack each HTOptional field through private helpers that turn None into null. They
 * then pass granularity and priority through one-to-one enum mappings, applied only when a value
 * is present.
 */
package com.dranetec.sdk.android.types

import com.dranetec.sdk.location.services.model.CurrentLocationRequest
import com.dranetec.sdk.location.services.model.LastLocationRequest
import com.dranetec.sdk.location.services.model.Location
import com.dranetec.sdk.location.services.model.LocationRequest
import com.dranetec.sdk.location.services.model.LocationRequestGranularity
import com.dranetec.sdk.location.services.model.LocationRequestPriority

/**
 * Non-null fields are wrapped directly, while each nullable field becomes HTOptional.Some around
 * its wrapped value, or HTOptional.None when null; for example a bearingAccuracyDegrees of 2.5
 * becomes Some(HTFloat(2.5)) and a null provider becomes None<HTString>.
 */
internal fun Location.toAndroidLocation(): AndroidLocation {
    return AndroidLocation(
        accuracy = HTFloat(accuracy),
        altitude = HTDouble(altitude),
        bearing = HTFloat(bearing),
        bearingAccuracyDegrees = bearingAccuracyDegrees?.let { bearingAccuracyDegrees ->
            HTOptional.Some<HTFloat>(HTFloat(bearingAccuracyDegrees))
        } ?: HTOptional.None<HTFloat>(),
        elapsedRealtimeAgeMillis = elapsedRealtimeAgeMillis?.let { elapsedRealtimeAgeMillis ->
            HTOptional.Some<HTLong>(HTLong(elapsedRealtimeAgeMillis))
        } ?: HTOptional.None<HTLong>(),
        elapsedRealtimeMillis = elapsedRealtimeMillis?.let { elapsedRealtimeMillis ->
            HTOptional.Some<HTLong>(HTLong(elapsedRealtimeMillis))
        } ?: HTOptional.None<HTLong>(),
        elapsedRealtimeNanos = HTLong(elapsedRealtimeNanos),
        elapsedRealtimeUncertaintyNanos = elapsedRealtimeUncertaintyNanos?.let { elapsedRealtimeUncertaintyNanos ->
            HTOptional.Some<HTDouble>(HTDouble(elapsedRealtimeUncertaintyNanos))
        } ?: HTOptional.None<HTDouble>(),
        latitude = HTDouble(latitude),
        longitude = HTDouble(longitude),
        provider = provider?.let { provider ->
            HTOptional.Some<HTString>(HTString(provider))
        } ?: HTOptional.None<HTString>(),
        speed = HTFloat(speed),
        speedAccuracyMetersPerSecond = speedAccuracyMetersPerSecond?.let { speedAccuracyMetersPerSecond ->
            HTOptional.Some<HTFloat>(HTFloat(speedAccuracyMetersPerSecond))
        } ?: HTOptional.None<HTFloat>(),
        time = HTLong(time),
        verticalAccuracyMeters = verticalAccuracyMeters?.let { verticalAccuracyMeters ->
            HTOptional.Some<HTFloat>(HTFloat(verticalAccuracyMeters))
        } ?: HTOptional.None<HTFloat>(),
        complete = complete?.let { complete ->
            HTOptional.Some<HTBoolean>(HTBoolean(complete))
        } ?: HTOptional.None<HTBoolean>(),
        mocked = HTBoolean(mocked)
    )
}

/**
 * Only intervalMillis is required and is read straight from value; every other field is
 * optional, and a None becomes null in the LocationRequest.
 */
public fun AndroidLocationRequest.toLocationRequest(): LocationRequest {
    // Granularity and priority are unpacked first and then mapped with a safe call, so a None
    // skips the enum mapping and stays null instead of reaching its when.
    return LocationRequest(
        durationMillis = durationMillis.unpackLong(),
        granularity = granularity.unpackGranularity()?.toLocationRequestGranularity(),
        intervalMillis = intervalMillis.value,
        maxUpdateAgeMillis = maxUpdateAgeMillis.unpackLong(),
        maxUpdateDelayMillis = maxUpdateDelayMillis.unpackLong(),
        maxUpdates = maxUpdates.unpackInt(),
        minUpdateDistanceMeters = minUpdateDistanceMeters.unpackFloat(),
        minUpdateIntervalMillis = minUpdateIntervalMillis.unpackLong(),
        priority = priority.unpackPriority()?.toLocationRequestPriority(),
        waitForAccurateLocation = waitForAccurateLocation.unpackBoolean()
    )
}

/**
 * Uses the same unpacking as toLocationRequest, restricted to duration, granularity, maximum
 * update age and priority; all four can come out null, as this request has no required field.
 */
public fun AndroidCurrentLocationRequest.toCurrentLocationRequest(): CurrentLocationRequest {
    return CurrentLocationRequest(
        durationMillis = durationMillis.unpackLong(),
        granularity = granularity.unpackGranularity()?.toLocationRequestGranularity(),
        maxUpdateAgeMillis = maxUpdateAgeMillis.unpackLong(),
        priority = priority.unpackPriority()?.toLocationRequestPriority()
    )
}

/**
 * Only granularity and maximum update age are carried, and a None in either becomes null.
 */
public fun AndroidLastLocationRequest.toLastLocationRequest(): LastLocationRequest {
    return LastLocationRequest(
        granularity = granularity.unpackGranularity()?.toLocationRequestGranularity(),
        maxUpdateAgeMillis = maxUpdateAgeMillis.unpackLong()
    )
}

internal fun AndroidLocationRequestGranularity.toLocationRequestGranularity(): LocationRequestGranularity {
    // The when has no else branch, so it must cover every AndroidLocationRequestGranularity case;
    // adding a case there stops compilation until a mapping is added here. Each case maps to the
    // model case of the same name.
    return when (this) {
        AndroidLocationRequestGranularity.Coarse -> {
            LocationRequestGranularity.Coarse
        }
        AndroidLocationRequestGranularity.Fine -> {
            LocationRequestGranularity.Fine
        }
        AndroidLocationRequestGranularity.PermissionLevel -> {
            LocationRequestGranularity.PermissionLevel
        }
    }
}

internal fun AndroidLocationRequestPriority.toLocationRequestPriority(): LocationRequestPriority {
    // Maps each of the four priorities to the model priority of the same name, under the same
    // exhaustiveness rule as the granularity mapping.
    return when (this) {
        AndroidLocationRequestPriority.BalancedPowerAccuracy -> {
            LocationRequestPriority.BalancedPowerAccuracy
        }
        AndroidLocationRequestPriority.HighAccuracy -> {
            LocationRequestPriority.HighAccuracy
        }
        AndroidLocationRequestPriority.LowPower -> {
            LocationRequestPriority.LowPower
        }
        AndroidLocationRequestPriority.Passive -> {
            LocationRequestPriority.Passive
        }
    }
}

/**
 * The value helpers below share one shape: Some yields the primitive that the HT wrapper holds in
 * value, and None yields null; for example unpackInt turns Some(HTInt(3)) into 3.
 */
private fun HTOptional<HTBoolean>.unpackBoolean(): Boolean? {
    return when (this) {
        is HTOptional.Some -> {
            some.value
        }
        is HTOptional.None -> {
            null
        }
    }
}

private fun HTOptional<HTFloat>.unpackFloat(): Float? {
    return when (this) {
        is HTOptional.Some -> {
            some.value
        }
        is HTOptional.None -> {
            null
        }
    }
}

private fun HTOptional<HTInt>.unpackInt(): Int? {
    return when (this) {
        is HTOptional.Some -> {
            some.value
        }
        is HTOptional.None -> {
            null
        }
    }
}

private fun HTOptional<HTLong>.unpackLong(): Long? {
    return when (this) {
        is HTOptional.Some -> {
            some.value
        }
        is HTOptional.None -> {
            null
        }
    }
}

/**
 * The wrapped granularity is returned without a value step and is converted later by
 * toLocationRequestGranularity.
 */
private fun HTOptional<AndroidLocationRequestGranularity>.unpackGranularity(): AndroidLocationRequestGranularity? {
    return when (this) {
        is HTOptional.Some -> {
            some
        }
        is HTOptional.None -> {
            null
        }
    }
}

/**
 * Like unpackGranularity, returns the held priority enum itself rather than a value, leaving the
 * conversion to toLocationRequestPriority.
 */
private fun HTOptional<AndroidLocationRequestPriority>.unpackPriority(): AndroidLocationRequestPriority? {
    return when (this) {
        is HTOptional.Some -> {
            some
        }
        is HTOptional.None -> {
            null
        }
    }
}
