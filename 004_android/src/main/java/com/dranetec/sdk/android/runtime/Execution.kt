package com.dranetec.sdk.android.runtime

import com.dranetec.sdk.android.Result
import com.dranetec.sdk.android.types.Action
import com.dranetec.sdk.android.types.AndroidError
import com.dranetec.sdk.android.types.ExternalCallId
import com.dranetec.sdk.android.types.toHtUUID
import java.util.UUID
import kotlin.coroutines.Continuation
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

/**
 * The continuation is stored under the call id before the action is handled; the call resumes
 * through that continuation, or throws if the map can't be had or the action fails.
 */
suspend fun <T> executeAction(
    continuations: () -> Result<MutableMap<ExternalCallId, Continuation<T>>, AndroidError>,
    externalCallId: ExternalCallId,
    action: Action,
    handleAction: (Action) -> Result<Unit, AndroidError>
) = suspendCoroutine<T> { continuation ->
    continuations()
        .map { it[externalCallId] = continuation; it }
        .flatMap { map -> handleAction(action).mapFailure { map.remove(externalCallId); it } }
        .mapFailure { continuation.resumeWithException(IllegalStateException(it.toString())) }
}

typealias CreateExternalCallId = () -> ExternalCallId

// Runs a Cancellable's cancel action; the default blocks until it is done.
typealias CancellableExecutionEnv = (suspend () -> Unit) -> Unit
typealias ExecutionEnv<S, F> = CancellableExecutionEnv
typealias Executor<T> = CancellableExecutionEnv

fun getDefaultCreateExternalCallId(): ExternalCallId = ExternalCallId(UUID.randomUUID().toHtUUID())
