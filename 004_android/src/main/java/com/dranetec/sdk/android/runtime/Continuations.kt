/*
 * Keeps one process-wide concurrent registry per external operation, mapping an ExternalCallId to
 * the continuation of a coroutine waiting for that call's answer. Each registry has a getter that
 * hands out the live map wrapped in an always-successful Result. invokeExternalCallContinuation
 * reads a map from a supplier, looks up the id and resumes that continuation with the value, so
 * the continuation has to be stored under its id before the answer is delivered. The lookup does
 * not remove the entry; removal is not done in this file.
 */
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
 * The continuation here expects a nested Result: a Location on success or a LocationError on
 * failure, both delivered through a normal resume.
 */
internal val defaultAddGeotagContinuations =
    ConcurrentHashMap<ExternalCallId, Continuation<Result<DraneTec.Location, DraneTec.LocationError>>>()

/**
 * Same shape as the add-geotag map, except that a successful answer is a LocationWithDeviation
 * rather than a plain Location.
 */
internal val defaultAddGeotagWithExpectedLocationContinuations =
    ConcurrentHashMap<ExternalCallId, Continuation<Result<DraneTec.LocationWithDeviation, DraneTec.LocationError>>>()

/**
 * A Unit continuation carries no data; resuming it only tells the waiting coroutine that the call
 * finished. The cancel, set, subscribe and locate maps in this file all use this shape.
 */
internal val defaultCancelLocateContinuations = ConcurrentHashMap<ExternalCallId, Continuation<Unit>>()

internal val defaultCancelSubscriptionToErrorsContinuations = ConcurrentHashMap<ExternalCallId, Continuation<Unit>>()

internal val defaultCancelSubscriptionToIsAvailableContinuations = ConcurrentHashMap<ExternalCallId, Continuation<Unit>>()

internal val defaultCancelSubscriptionToIsTrackingContinuations = ConcurrentHashMap<ExternalCallId, Continuation<Unit>>()

internal val defaultCancelSubscriptionToLocationContinuations = ConcurrentHashMap<ExternalCallId, Continuation<Unit>>()

/**
 * The device ID comes back as a bare String with no Result wrapper, so this map has no failure
 * value of its own.
 */
internal val defaultGetDeviceIDContinuations = ConcurrentHashMap<ExternalCallId, Continuation<String>>()

/**
 * Holds HTSet<DraneTecError>, not the Set<DraneTec.Error> shape used by the error subscription
 * callbacks.
 */
internal val defaultGetErrorsContinuations = ConcurrentHashMap<ExternalCallId, Continuation<HTSet<DraneTecError>>>()

internal val defaultGetIsAvailableContinuations = ConcurrentHashMap<ExternalCallId, Continuation<Boolean>>()

internal val defaultGetIsTrackingContinuations = ConcurrentHashMap<ExternalCallId, Continuation<Boolean>>()

/**
 * Typed exactly like defaultAddGeotagContinuations, so both fit Continuations<DraneTec.Location,
 * DraneTec.LocationError>.
 */
internal val defaultGetLocationContinuations =
    ConcurrentHashMap<ExternalCallId, Continuation<Result<DraneTec.Location, DraneTec.LocationError>>>()

/**
 * The answer arrives as a Json.Object value rather than as the raw String form that PluginInfo
 * keeps in metadataJson.
 */
internal val defaultGetMetadataContinuations =
    ConcurrentHashMap<ExternalCallId, Continuation<Json.Object>>()

internal val defaultGetNameContinuations = ConcurrentHashMap<ExternalCallId, Continuation<String>>()

/**
 * Holds Unit, so no location passes through this map. The shown map whose values take
 * Result<Location, Set<Error>> is defaultLocateCallbacks, keyed by CallbackId instead of
 * ExternalCallId.
 */
internal val defaultLocateContinuations =
    ConcurrentHashMap<ExternalCallId, Continuation<Unit>>()

internal val defaultSetIsAvailableContinuations =
    ConcurrentHashMap<ExternalCallId, Continuation<Unit>>()

internal val defaultSetIsTrackingContinuations =
    ConcurrentHashMap<ExternalCallId, Continuation<Unit>>()

internal val defaultSetMetadataContinuations =
    ConcurrentHashMap<ExternalCallId, Continuation<Unit>>()

internal val defaultSetNameContinuations =
    ConcurrentHashMap<ExternalCallId, Continuation<Unit>>()

/**
 * Like locate, the subscribe maps only carry completion. The Boolean, error-set and location
 * values for subscriptions have their own CallbackId-keyed maps in Callbacks.kt.
 */
internal val defaultSubscribeToErrorsContinuations =
    ConcurrentHashMap<ExternalCallId, Continuation<Unit>>()

internal val defaultSubscribeToIsAvailableContinuations =
    ConcurrentHashMap<ExternalCallId, Continuation<Unit>>()

internal val defaultSubscribeToIsTrackingContinuations =
    ConcurrentHashMap<ExternalCallId, Continuation<Unit>>()

internal val defaultSubscribeToLocationContinuations =
    ConcurrentHashMap<ExternalCallId, Continuation<Unit>>()

/**
 * Every getter here follows one pattern. It wraps the live ConcurrentHashMap in Result.Success and
 * never yields Failure. It also returns the same instance each time, so a continuation added
 * through the returned MutableMap is visible to every other reader of that map.
 */
internal fun getDefaultAddGeotagContinuations():
        Result<MutableMap<ExternalCallId, Continuation<Result<DraneTec.Location, DraneTec.LocationError>>>, AndroidError> =
    Result.Success(defaultAddGeotagContinuations)

internal fun getDefaultAddGeotagWithExpectedLocationContinuations():
        Result<MutableMap<ExternalCallId, Continuation<Result<DraneTec.LocationWithDeviation, DraneTec.LocationError>>>, AndroidError> =
    Result.Success(defaultAddGeotagWithExpectedLocationContinuations)

internal fun getDefaultCancelLocateContinuations():
        Result<MutableMap<ExternalCallId, Continuation<Unit>>, AndroidError> =
    Result.Success(defaultCancelLocateContinuations)

internal fun getDefaultCancelSubscriptionToErrorsContinuations():
        Result<MutableMap<ExternalCallId, Continuation<Unit>>, AndroidError> =
    Result.Success(defaultCancelSubscriptionToErrorsContinuations)

internal fun getDefaultCancelSubscriptionToIsAvailableContinuations():
        Result<MutableMap<ExternalCallId, Continuation<Unit>>, AndroidError> =
    Result.Success(defaultCancelSubscriptionToIsAvailableContinuations)

internal fun getDefaultCancelSubscriptionToIsTrackingContinuations():
        Result<MutableMap<ExternalCallId, Continuation<Unit>>, AndroidError> =
    Result.Success(defaultCancelSubscriptionToIsTrackingContinuations)

internal fun getDefaultCancelSubscriptionToLocationContinuations():
        Result<MutableMap<ExternalCallId, Continuation<Unit>>, AndroidError> =
    Result.Success(defaultCancelSubscriptionToLocationContinuations)

internal fun getDefaultGetDeviceIDContinuations():
        Result<MutableMap<ExternalCallId, Continuation<String>>, AndroidError> =
    Result.Success(defaultGetDeviceIDContinuations)

/**
 * Passes the HTSet-based map through as it is; no conversion to Set<DraneTec.Error> happens on
 * this path.
 */
internal fun getDefaultGetErrorsContinuations():
        Result<MutableMap<ExternalCallId, Continuation<HTSet<DraneTecError>>>, AndroidError> =
    Result.Success(defaultGetErrorsContinuations)

internal fun getDefaultGetIsAvailableContinuations():
        Result<MutableMap<ExternalCallId, Continuation<Boolean>>, AndroidError> =
    Result.Success(defaultGetIsAvailableContinuations)

internal fun getDefaultGetIsTrackingContinuations():
        Result<MutableMap<ExternalCallId, Continuation<Boolean>>, AndroidError> =
    Result.Success(defaultGetIsTrackingContinuations)

internal fun getDefaultGetLocationContinuations():
        Result<MutableMap<ExternalCallId, Continuation<Result<DraneTec.Location, DraneTec.LocationError>>>, AndroidError> =
    Result.Success(defaultGetLocationContinuations)

internal fun getDefaultGetMetadataContinuations():
        Result<MutableMap<ExternalCallId, Continuation<Json.Object>>, AndroidError> =
    Result.Success(defaultGetMetadataContinuations)

internal fun getDefaultGetNameContinuations():
        Result<MutableMap<ExternalCallId, Continuation<String>>, AndroidError> =
    Result.Success(defaultGetNameContinuations)

internal fun getDefaultLocateContinuations():
        Result<MutableMap<ExternalCallId, Continuation<Unit>>, AndroidError> =
    Result.Success(defaultLocateContinuations)

internal fun getDefaultSetIsAvailableContinuations():
        Result<MutableMap<ExternalCallId, Continuation<Unit>>, AndroidError> =
    Result.Success(defaultSetIsAvailableContinuations)

internal fun getDefaultSetIsTrackingContinuations():
        Result<MutableMap<ExternalCallId, Continuation<Unit>>, AndroidError> =
    Result.Success(defaultSetIsTrackingContinuations)

internal fun getDefaultSetMetadataContinuations():
        Result<MutableMap<ExternalCallId, Continuation<Unit>>, AndroidError> =
    Result.Success(defaultSetMetadataContinuations)

internal fun getDefaultSetNameContinuations():
        Result<MutableMap<ExternalCallId, Continuation<Unit>>, AndroidError> =
    Result.Success(defaultSetNameContinuations)

internal fun getDefaultSubscribeToErrorsContinuations():
        Result<MutableMap<ExternalCallId, Continuation<Unit>>, AndroidError> =
    Result.Success(defaultSubscribeToErrorsContinuations)

internal fun getDefaultSubscribeToIsAvailableContinuations():
        Result<MutableMap<ExternalCallId, Continuation<Unit>>, AndroidError> =
    Result.Success(defaultSubscribeToIsAvailableContinuations)

internal fun getDefaultSubscribeToIsTrackingContinuations():
        Result<MutableMap<ExternalCallId, Continuation<Unit>>, AndroidError> =
    Result.Success(defaultSubscribeToIsTrackingContinuations)

/**
 * The AndroidError failure type is never produced by any of these default getters; it only appears
 * in the declared return type.
 */
internal fun getDefaultSubscribeToLocationContinuations():
        Result<MutableMap<ExternalCallId, Continuation<Unit>>, AndroidError> =
    Result.Success(defaultSubscribeToLocationContinuations)

// Resumes the continuation registered for the given external call with the value.
internal fun <T> (() -> MutableMap<ExternalCallId, Continuation<T>>).invokeExternalCallContinuation(
    externalCallId: ExternalCallId,
    value: T
) = Result.Success<_, AndroidError>(this())
    .get(externalCallId)
    .map { continuation -> continuation.resumeWith(kotlin.Result.success(value)) }

/**
 * Names the getter return shape for continuations carrying Result<S, F>. For example,
 * Continuations<DraneTec.Location, DraneTec.LocationError> is exactly the return type of
 * getDefaultAddGeotagContinuations and getDefaultGetLocationContinuations. A getter reference is
 * not itself a valid receiver for invokeExternalCallContinuation, which expects a function
 * returning the bare MutableMap.
 */
typealias Continuations<S, F> = Result<MutableMap<ExternalCallId, Continuation<Result<S, F>>>, AndroidError>
