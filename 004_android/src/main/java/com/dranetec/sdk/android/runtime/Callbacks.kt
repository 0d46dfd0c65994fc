/*
 * Holds process-wide concurrent registries of client callbacks keyed by CallbackId, one per kind
 * of event, each exposed through a getter that wraps the live map in Result.Success.
 * invokeCallback takes such a getter and a supplier of dispatchers per CallbackExecutionThread,
 * picks the dispatcher for the requested thread, and runs the lookup, the callback and the
 * completion action there. A callback must be in the map by the time the dispatched block runs,
 * since the map is read only then.
 */
package com.dranetec.sdk.android.runtime

import com.dranetec.sdk.android.DraneTec
import com.dranetec.sdk.android.Result
import com.dranetec.sdk.android.types.AndroidError
import com.dranetec.sdk.android.types.CallbackExecutionThread
import com.dranetec.sdk.android.types.CallbackId
import com.dranetec.sdk.android.types.toHtUUID
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineDispatcher

/**
 * Shared by every caller in the process; ConcurrentHashMap lets registration and lookup happen
 * from different dispatcher threads at once.
 */
internal val defaultLocateCallbacks =
    ConcurrentHashMap<CallbackId, (Result<DraneTec.Location, Set<DraneTec.Error>>) -> Unit>()

internal val defaultSubscribeToErrorsCallbacks =
    ConcurrentHashMap<CallbackId, (Set<DraneTec.Error>) -> Unit>()

internal val defaultSubscribeToIsAvailableCallbacks =
    ConcurrentHashMap<CallbackId, (Boolean) -> Unit>()

internal val defaultSubscribeToIsTrackingCallbacks =
    ConcurrentHashMap<CallbackId, (Boolean) -> Unit>()

internal val defaultSubscribeToLocationCallbacks =
    ConcurrentHashMap<CallbackId, (Result<DraneTec.Location, DraneTec.LocationError>) -> Unit>()

/**
 * Never returns Failure, and returns the map instance itself, so a caller mutating the MutableMap
 * changes the shared registry.
 */
internal fun getDefaultLocateCallbacks(): Result<MutableMap<CallbackId, (Result<DraneTec.Location, Set<DraneTec.Error>>) -> Unit>, AndroidError> =
    Result.Success(defaultLocateCallbacks)

internal fun getDefaultSubscribeToErrorsCallbacks(): Result<MutableMap<CallbackId, (Set<DraneTec.Error>) -> Unit>, AndroidError> =
    Result.Success(defaultSubscribeToErrorsCallbacks)

internal fun getDefaultSubscribeToIsAvailableCallbacks(): Result<MutableMap<CallbackId, (Boolean) -> Unit>, AndroidError> =
    Result.Success(defaultSubscribeToIsAvailableCallbacks)

internal fun getDefaultSubscribeToIsTrackingCallbacks(): Result<MutableMap<CallbackId, (Boolean) -> Unit>, AndroidError> =
    Result.Success(defaultSubscribeToIsTrackingCallbacks)

internal fun getDefaultSubscribeToLocationCallbacks(): Result<MutableMap<CallbackId, (Result<DraneTec.Location, DraneTec.LocationError>) -> Unit>, AndroidError> =
    Result.Success(defaultSubscribeToLocationCallbacks)

// Looks up the dispatcher for the given thread and runs the callback on it,
// then calls onCompleteAction.
internal fun <T> invokeCallback(
    callbackId: CallbackId,
    value: T,
    thread: CallbackExecutionThread,
    callbacks: () -> Result<MutableMap<CallbackId, (T) -> Unit>, AndroidError>,
    callbackExecutionCoroutineDispatchers: () -> Map<CallbackExecutionThread, CoroutineDispatcher>,
    onCompleteAction: () -> Unit
) = Result.Success<_, AndroidError>(callbackExecutionCoroutineDispatchers())
    .get(thread)
    .map { coroutineDispatcher ->
        coroutineDispatcher.dispatch(
            coroutineDispatcher
        ) {
            // The getter is called here, inside the dispatched block, not when invokeCallback
            // itself is called.
            callbacks()
                .get(callbackId)
                .map { callback ->
                    callback(value)
                    // Runs on the same dispatcher right after the callback returns; if the
                    // callback throws, this line is not reached.
                    onCompleteAction()
                }
        }
    }

/**
 * Each call makes a fresh random UUID, so two calls are practically never given the same id.
 */
fun getDefaultCreateCallbackId(): CallbackId = CallbackId(UUID.randomUUID().toHtUUID())
