/*
 * Converts between the DraneTec, Result and location-service model types and the HT wrapper types,
 * in both directions. Results, locations, location requests, track modes, track orders and
 * destinations pass through these functions. Plain values are wrapped as HTFloat, HTLong and
 * similar, or read back out. Optional wrapper fields are read through the private unpack overloads
 * at the end, which turn HTOptional.None into null and HTOptional.Some into its inner value. No
 * function keeps state, so they can be called in any order.
 */
package com.dranetec.sdk.android.types

import com.dranetec.sdk.android.DraneTec
import com.dranetec.sdk.android.Result
import com.dranetec.sdk.location.services.model.CurrentLocationRequest
import com.dranetec.sdk.location.services.model.LastLocationRequest
import com.dranetec.sdk.location.services.model.Location
import com.dranetec.sdk.location.services.model.LocationRequest
import com.dranetec.sdk.location.services.model.LocationRequestGranularity
import com.dranetec.sdk.location.services.model.LocationRequestPriority

/**
 * Each payload must be an HTPrintable at runtime. The checked cast throws ClassCastException
 * otherwise, as it would for a Success carrying a plain String.
 */
fun Result.toHtResult(): HTResult = when (this) {
    is Result.Success<*> -> HTResult.Success(success as HTPrintable)
    is Result.Failure<*> -> HTResult.Failure(failure as HTPrintable)
}

/**
 * No conversion is applied to the payload here: whatever the HTResult holds is handed to the
 * matching Result case as it is.
 */
fun HTResult.toResult(): Result = when (this) {
    is HTResult.Success<*> -> Result.Success(success)
    is HTResult.Failure<*> -> Result.Failure(failure)
}

// Nullable fields become HTOptional.Some when present and HTOptional.None otherwise
fun Location.toAndroidLocation(): AndroidLocation = AndroidLocation(
    HTFloat(accuracy),
    HTDouble(altitude),
    HTFloat(bearing),
    bearingAccuracyDegrees?.let { HTOptional.Some(HTFloat(it)) } ?: HTOptional.None(),
    elapsedRealtimeAgeMillis?.let { HTOptional.Some(HTLong(it)) } ?: HTOptional.None(),
    elapsedRealtimeMillis?.let { HTOptional.Some(HTLong(it)) } ?: HTOptional.None(),
    HTLong(elapsedRealtimeNanos),
    elapsedRealtimeUncertaintyNanos?.let { HTOptional.Some(HTDouble(it)) } ?: HTOptional.None(),
    HTBoolean(hasAccuracy),
    HTBoolean(hasAltitude),
    HTBoolean(hasBearing),
    hasBearingAccuracy?.let { HTOptional.Some(HTBoolean(it)) } ?: HTOptional.None(),
    hasElapsedRealtimeUncertaintyNanos?.let { HTOptional.Some(HTBoolean(it)) } ?: HTOptional.None(),
    HTBoolean(hasSpeed),
    hasSpeedAccuracy?.let { HTOptional.Some(HTBoolean(it)) } ?: HTOptional.None(),
    hasVerticalAccuracy?.let { HTOptional.Some(HTBoolean(it)) } ?: HTOptional.None(),
    HTDouble(latitude),
    HTDouble(longitude),
    provider?.let { HTOptional.Some(HTString(it)) } ?: HTOptional.None(),
    HTFloat(speed),
    speedAccuracyMetersPerSecond?.let { HTOptional.Some(HTFloat(it)) } ?: HTOptional.None(),
    HTLong(time),
    verticalAccuracyMeters?.let { HTOptional.Some(HTFloat(it)) } ?: HTOptional.None(),
    complete?.let { HTOptional.Some(HTBoolean(it)) } ?: HTOptional.None(),
    HTBoolean(mocked)
)

/**
 * Arguments are positional, so their order must match the LocationRequest constructor.
 * intervalMillis is read directly and so is always set. Every other field becomes null when its
 * HTOptional is None, and granularity and priority are also mapped to their model enums.
 */
fun AndroidLocationRequest.toLocationRequest(): LocationRequest = LocationRequest(
    durationMillis.unpack(),
    granularity.unpack()?.toLocationRequestGranularity(),
    intervalMillis.value,
    maxUpdateAgeMillis.unpack(),
    maxUpdateDelayMillis.unpack(),
    maxUpdates.unpack(),
    minUpdateDistanceMeters.unpack(),
    minUpdateIntervalMillis.unpack(),
    priority.unpack()?.toLocationRequestPriority(),
    waitForAccurateLocation.unpack()
)

/**
 * Only duration, granularity, maximum update age and priority are carried over. Each becomes null
 * when absent, so a request with every field None yields a CurrentLocationRequest holding four
 * nulls.
 */
fun AndroidCurrentLocationRequest.toCurrentLocationRequest(): CurrentLocationRequest = CurrentLocationRequest(
    durationMillis.unpack(),
    granularity.unpack()?.toLocationRequestGranularity(),
    maxUpdateAgeMillis.unpack(),
    priority.unpack()?.toLocationRequestPriority()
)

/**
 * Only granularity and the maximum update age are forwarded, and both may be null.
 */
fun AndroidLastLocationRequest.toLastLocationRequest(): LastLocationRequest = LastLocationRequest(
    granularity.unpack()?.toLocationRequestGranularity(),
    maxUpdateAgeMillis.unpack()
)

/**
 * The when has no else branch, so adding a case to AndroidLocationRequestGranularity stops
 * compilation until it is mapped here. Each case maps to the model case of the same name.
 */
fun AndroidLocationRequestGranularity.toLocationRequestGranularity(): LocationRequestGranularity = when (this) {
    AndroidLocationRequestGranularity.Coarse -> LocationRequestGranularity.Coarse
    AndroidLocationRequestGranularity.Fine -> LocationRequestGranularity.Fine
    AndroidLocationRequestGranularity.PermissionLevel -> LocationRequestGranularity.PermissionLevel
}

/**
 * Uses the same one-to-one mapping by name as the granularity conversion. All four cases are
 * mapped and none is dropped.
 */
fun AndroidLocationRequestPriority.toLocationRequestPriority(): LocationRequestPriority = when (this) {
    AndroidLocationRequestPriority.BalancedPowerAccuracy -> LocationRequestPriority.BalancedPowerAccuracy
    AndroidLocationRequestPriority.HighAccuracy -> LocationRequestPriority.HighAccuracy
    AndroidLocationRequestPriority.LowPower -> LocationRequestPriority.LowPower
    AndroidLocationRequestPriority.Passive -> LocationRequestPriority.Passive
}

/**
 * Maps each public track mode to the private mode of the same name. The when is exhaustive, so any
 * new public mode must be added here before the code compiles.
 */
fun DraneTec.OrderTrackMode.toPrivateType(): OrderTrackMode = when (this) {
    DraneTec.OrderTrackMode.FullShift -> OrderTrackMode.FullShift
    DraneTec.OrderTrackMode.OnShift -> OrderTrackMode.OnShift
    DraneTec.OrderTrackMode.PreShift -> OrderTrackMode.PreShift
}


/**
 * orderPath is always null here, because DraneTec.TrackOrder carries no path to convert.
 */
fun DraneTec.TrackOrder.toPrivateType(): TrackOrder = TrackOrder(
    orderHandle = orderHandle.toHtString(),
    destination = destination.toPrivateType(),
    orderPath = null
)

/**
 * Circular destinations keep their center and radius, and the radius is converted through
 * toHtUInt. Polygon destinations always carry three named points, followed by any additional
 * points in their given order. With no additional points, fourthToNthPoint is an empty list and
 * the polygon has three vertices.
 */
fun DraneTec.Destination.toPrivateType(): Geofence = when (this) {
    is DraneTec.Destination.Circular -> Geofence.Circular(
        circularGeofence = CircularGeofence(
            center = Coordinate(
                latitude = center.latitude.toHtDouble(),
                longitude = center.longitude.toHtDouble()
            ),
            radius = radius.toHtUInt()
        )
    )

    is DraneTec.Destination.Polygon -> Geofence.Polygon(
        polygonGeofence = PolygonGeofence(
            startAndClosurePoint = Coordinate(
                latitude = startAndClosurePoint.latitude.toHtDouble(),
                longitude = startAndClosurePoint.longitude.toHtDouble()
            ),
            secondPoint = Coordinate(
                latitude = secondPoint.latitude.toHtDouble(),
                longitude = secondPoint.longitude.toHtDouble()
            ),
            thirdPoint = Coordinate(
                latitude = thirdPoint.latitude.toHtDouble(),
                longitude = thirdPoint.longitude.toHtDouble()
            ),
            fourthToNthPoint = additionalPoints.map {
                // Each extra point is converted exactly like the three fixed points, with latitude
                // and longitude wrapped separately.
                Coordinate(
                    latitude = it.latitude.toHtDouble(),
                    longitude = it.longitude.toHtDouble()
                )
            }.toHtList()
        )
    )
}

/**
 * The overload is chosen by the wrapper's type argument. This one returns the plain Boolean, or
 * null for None.
 */
private fun HTOptional<HTBoolean>.unpack(): Boolean? = when (this) {
    is HTOptional.None -> null
    is HTOptional.Some -> some.value
}

private fun HTOptional<HTFloat>.unpack(): Float? = when (this) {
    is HTOptional.None -> null
    is HTOptional.Some -> some.value
}

private fun HTOptional<HTInt>.unpack(): Int? = when (this) {
    is HTOptional.None -> null
    is HTOptional.Some -> some.value
}

/**
 * Used for durations, ages and delays: Some(HTLong(5000)) gives 5000, and None gives null.
 */
private fun HTOptional<HTLong>.unpack(): Long? = when (this) {
    is HTOptional.None -> null
    is HTOptional.Some -> some.value
}

/**
 * Granularity values are not wrapped in an HT value, so Some returns the element itself rather
 * than a .value, keeping the enum for toLocationRequestGranularity.
 */
private fun HTOptional<AndroidLocationRequestGranularity>.unpack(): AndroidLocationRequestGranularity? = when (this) {
    is HTOptional.None -> null
    is HTOptional.Some -> some
}

/**
 * Works the same way as the granularity overload; the result feeds toLocationRequestPriority
 * through a safe call, so None yields a null priority.
 */
private fun HTOptional<AndroidLocationRequestPriority>.unpack(): AndroidLocationRequestPriority? = when (this) {
    is HTOptional.None -> null
    is HTOptional.Some -> some
}
