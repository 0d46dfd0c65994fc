package com.dranetec.sdk.android.runtime

import com.dranetec.sdk.android.DraneTec
import com.dranetec.sdk.android.Json
import com.dranetec.sdk.android.Result
import com.dranetec.sdk.android.types.AndroidError
import com.dranetec.sdk.android.types.ExternalCallId
import com.dranetec.sdk.android.types.HTSet
import com.dranetec.sdk.android.types.DraneTecError
import java.util.concurrent.ConcurrentHashMap
import kotlin.coroutines.Continuation

/**
 * One concurrent map per call kind, keyed by ExternalCallId; each value is a suspended caller
 * resumed by invokeExternalCallContinuation. A Continuation may be resumed at most once, so one id
 * must not be resumed twice.
 */
private val defaultAddGeotagContinuations =
    ConcurrentHashMap<ExternalCallId, Continuation<Result<DraneTec.Location, DraneTec.LocationError>>>()

/**
 * Kept apart from the plain geotag map because these continuations expect LocationWithDeviation
 * rather than Location.
 */
private val defaultAddGeotagWithExpectedLocationContinuations =
    ConcurrentHashMap<ExternalCallId, Continuation<Result<DraneTec.LocationWithDeviation, DraneTec.LocationError>>>()

/**
 * Unit continuations only signal that the call finished; no value comes back.
 */
private val defaultCancelLocateContinuations = ConcurrentHashMap<ExternalCallId, Continuation<Unit>>()

private val defaultCancelSubscriptionToErrorsContinuations = ConcurrentHashMap<ExternalCallId, Continuation<Unit>>()

private val defaultCancelSubscriptionToIsAvailableContinuations = ConcurrentHashMap<ExternalCallId, Continuation<Unit>>()

private val defaultCancelSubscriptionToIsTrackingContinuations = ConcurrentHashMap<ExternalCallId, Continuation<Unit>>()

private val defaultCancelSubscriptionToLocationContinuations = ConcurrentHashMap<ExternalCallId, Continuation<Unit>>()

/**
 * Non-null String here, unlike the name map, which accepts null.
 */
private val defaultGetDeviceIDContinuations = ConcurrentHashMap<ExternalCallId, Continuation<String>>()

/**
 * Holds HTSet<DraneTecError>, not the Set<DraneTec.Error> shape used by the error subscription
 * callbacks.
 */
private val defaultGetErrorsContinuations = ConcurrentHashMap<ExternalCallId, Continuation<HTSet<DraneTecError>>>()

private val defaultGetIsAvailableContinuations = ConcurrentHashMap<ExternalCallId, Continuation<Boolean>>()

private val defaultGetIsTrackingContinuations = ConcurrentHashMap<ExternalCallId, Continuation<Boolean>>()

/**
 * invokeExternalCallContinuation only resumes with success, so a location failure must travel
 * inside this Result as a LocationError, not as a thrown exception.
 */
private val defaultGetLocationContinuations =
    ConcurrentHashMap<ExternalCallId, Continuation<Result<DraneTec.Location, DraneTec.LocationError>>>()

private val defaultGetMetadataContinuations =
    ConcurrentHashMap<ExternalCallId, Continuation<Json.Object>>()

/**
 * String? lets the call complete with null instead of a name.
 */
private val defaultGetNameContinuations = ConcurrentHashMap<ExternalCallId, Continuation<String?>>()

/**
 * Unit: the awaiting caller gets no location from this map.
 */
private val defaultLocateContinuations =
    ConcurrentHashMap<ExternalCallId, Continuation<Unit>>()

/**
 * Setters also await Unit; only completion matters to the caller.
 */
private val defaultSetIsAvailableContinuations =
    ConcurrentHashMap<ExternalCallId, Continuation<Unit>>()

private val defaultSetIsTrackingContinuations =
    ConcurrentHashMap<ExternalCallId, Continuation<Unit>>()

private val defaultSetMetadataContinuations =
    ConcurrentHashMap<ExternalCallId, Continuation<Unit>>()

private val defaultSetNameContinuations =
    ConcurrentHashMap<ExternalCallId, Continuation<Unit>>()

private val defaultSubscribeToErrorsContinuations =
    ConcurrentHashMap<ExternalCallId, Continuation<Unit>>()

private val defaultSubscribeToIsAvailableContinuations =
    ConcurrentHashMap<ExternalCallId, Continuation<Unit>>()

private val defaultSubscribeToIsTrackingContinuations =
    ConcurrentHashMap<ExternalCallId, Continuation<Unit>>()

private val defaultSubscribeToLocationContinuations =
    ConcurrentHashMap<ExternalCallId, Continuation<Unit>>()

/**
 * Always Success; the signature matches the externalCallContinuations provider parameter of
 * invokeExternalCallContinuation.
 */
internal fun getDefaultAddGeotagContinuations():
        Result<Map<ExternalCallId, Continuation<Result<DraneTec.Location, DraneTec.LocationError>>>, AndroidError> =
    Result.Success(defaultAddGeotagContinuations)

internal fun getDefaultAddGeotagWithExpectedLocationContinuations():
        Result<Map<ExternalCallId, Continuation<Result<DraneTec.LocationWithDeviation, DraneTec.LocationError>>>, AndroidError> =
    Result.Success(defaultAddGeotagWithExpectedLocationContinuations)

internal fun getDefaultCancelLocateContinuations():
        Result<Map<ExternalCallId, Continuation<Unit>>, AndroidError> =
    Result.Success(defaultCancelLocateContinuations)

internal fun getDefaultCancelSubscriptionToErrorsContinuations():
        Result<Map<ExternalCallId, Continuation<Unit>>, AndroidError> =
    Result.Success(defaultCancelSubscriptionToErrorsContinuations)

internal fun getDefaultCancelSubscriptionToIsAvailableContinuations():
        Result<Map<ExternalCallId, Continuation<Unit>>, AndroidError> =
    Result.Success(defaultCancelSubscriptionToIsAvailableContinuations)

internal fun getDefaultCancelSubscriptionToIsTrackingContinuations():
        Result<Map<ExternalCallId, Continuation<Unit>>, AndroidError> =
    Result.Success(defaultCancelSubscriptionToIsTrackingContinuations)

internal fun getDefaultCancelSubscriptionToLocationContinuations():
        Result<Map<ExternalCallId, Continuation<Unit>>, AndroidError> =
    Result.Success(defaultCancelSubscriptionToLocationContinuations)

internal fun getDefaultGetDeviceIDContinuations():
        Result<Map<ExternalCallId, Continuation<String>>, AndroidError> =
    Result.Success(defaultGetDeviceIDContinuations)

internal fun getDefaultGetErrorsContinuations():
        Result<Map<ExternalCallId, Continuation<HTSet<DraneTecError>>>, AndroidError> =
    Result.Success(defaultGetErrorsContinuations)

internal fun getDefaultGetIsAvailableContinuations():
        Result<Map<ExternalCallId, Continuation<Boolean>>, AndroidError> =
    Result.Success(defaultGetIsAvailableContinuations)

internal fun getDefaultGetIsTrackingContinuations():
        Result<Map<ExternalCallId, Continuation<Boolean>>, AndroidError> =
    Result.Success(defaultGetIsTrackingContinuations)

internal fun getDefaultGetLocationContinuations():
        Result<Map<ExternalCallId, Continuation<Result<DraneTec.Location, DraneTec.LocationError>>>, AndroidError> =
    Result.Success(defaultGetLocationContinuations)

internal fun getDefaultGetMetadataContinuations():
        Result<Map<ExternalCallId, Continuation<Json.Object>>, AndroidError> =
    Result.Success(defaultGetMetadataContinuations)

internal fun getDefaultGetNameContinuations():
        Result<Map<ExternalCallId, Continuation<String?>>, AndroidError> =
    Result.Success(defaultGetNameContinuations)

internal fun getDefaultLocateContinuations():
        Result<Map<ExternalCallId, Continuation<Unit>>, AndroidError> =
    Result.Success(defaultLocateContinuations)

internal fun getDefaultSetIsAvailableContinuations():
        Result<Map<ExternalCallId, Continuation<Unit>>, AndroidError> =
    Result.Success(defaultSetIsAvailableContinuations)

internal fun getDefaultSetIsTrackingContinuations():
        Result<Map<ExternalCallId, Continuation<Unit>>, AndroidError> =
    Result.Success(defaultSetIsTrackingContinuations)

internal fun getDefaultSetMetadataContinuations():
        Result<Map<ExternalCallId, Continuation<Unit>>, AndroidError> =
    Result.Success(defaultSetMetadataContinuations)

internal fun getDefaultSetNameContinuations():
        Result<Map<ExternalCallId, Continuation<Unit>>, AndroidError> =
    Result.Success(defaultSetNameContinuations)

internal fun getDefaultSubscribeToErrorsContinuations():
        Result<Map<ExternalCallId, Continuation<Unit>>, AndroidError> =
    Result.Success(defaultSubscribeToErrorsContinuations)

internal fun getDefaultSubscribeToIsAvailableContinuations():
        Result<Map<ExternalCallId, Continuation<Unit>>, AndroidError> =
    Result.Success(defaultSubscribeToIsAvailableContinuations)

internal fun getDefaultSubscribeToIsTrackingContinuations():
        Result<Map<ExternalCallId, Continuation<Unit>>, AndroidError> =
    Result.Success(defaultSubscribeToIsTrackingContinuations)

internal fun getDefaultSubscribeToLocationContinuations():
        Result<Map<ExternalCallId, Continuation<Unit>>, AndroidError> =
    Result.Success(defaultSubscribeToLocationContinuations)

// Resumes the continuation registered for the given external call with the value.
internal fun <T> invokeExternalCallContinuation(
    externalCallContinuations: () -> Result<Map<ExternalCallId, Continuation<T>>, AndroidError>,
    externalCallId: ExternalCallId,
    value: T
) = externalCallContinuations()
    .get(externalCallId)
    .map { continuation -> continuation.resumeWith(kotlin.Result.success(value)) }
