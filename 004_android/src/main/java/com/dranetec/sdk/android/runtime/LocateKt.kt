/*
 * Starts a location request: it registers the caller's callback, runs a Locate action through
 * executeAction, and returns a Cancellable that can later run a matching CancelLocate action. Both
 * actions carry the same callbackId, and each gets its own ExternalCallId in its own continuation
 * map.
 */
package com.dranetec.sdk.android.runtime

import com.dranetec.sdk.android.DraneTec
import com.dranetec.sdk.android.Result
import com.dranetec.sdk.android.types.Action
import com.dranetec.sdk.android.types.AndroidError
import com.dranetec.sdk.android.types.CallbackId
import com.dranetec.sdk.android.types.ExternalCallId
import kotlin.coroutines.Continuation

/**
 * Every dependency is a parameter with a default, so the id factories, action handler and maps can
 * be swapped, for example in tests.
 */
internal suspend fun locate(
    callback: (Result<DraneTec.Location, Set<DraneTec.Error>>) -> Unit,
    handleAction: (Action) -> Result<Unit, AndroidError> = ::getDefaultHandleAction,
    createCallbackId: () -> CallbackId = ::getDefaultCreateCallbackId,
    createExternalCallId: () -> ExternalCallId = ::getDefaultCreateExternalCallId,
    locateContinuations: () -> Result<MutableMap<ExternalCallId, Continuation<Unit>>, AndroidError> = ::getDefaultLocateContinuations,
    locateCallbacks: () -> Result<MutableMap<CallbackId, (Result<DraneTec.Location, Set<DraneTec.Error>>) -> Unit>, AndroidError> = ::getDefaultLocateCallbacks,
    cancelLocateContinuations: () -> Result<MutableMap<ExternalCallId, Continuation<Unit>>, AndroidError> = ::getDefaultCancelLocateContinuations,
    cancellableExecutionEnv: CancellableExecutionEnv? = null
): DraneTec.Cancellable {
    val externalCallId = createExternalCallId()
    val callbackId = createCallbackId()
    locateCallbacks().map { it[callbackId] = callback }
    executeAction(
        locateContinuations,
        externalCallId,
        Action.Locate(externalCallId, callbackId),
        handleAction
    )
    // A second id from the same factory keys the cancel in cancelLocateContinuations, apart from
    // the Locate entry in locateContinuations.
    val cancelId = createExternalCallId()
    val cancelLocateAction = Action.CancelLocate(cancelId, callbackId)
    // Kept as a lambda, so no CancelLocate runs while locate itself executes; it is handed to the
    // Cancellable instead.
    val cancelAction: suspend () -> Unit = {
        executeAction(
            cancelLocateContinuations,
            cancelId,
            cancelLocateAction,
            handleAction
        )
    }
    // Without an explicit execution environment the Cancellable's default one is used
    return cancellableExecutionEnv?.let { DraneTec.Cancellable(cancelAction, it) }
        ?: DraneTec.Cancellable(cancelAction)
}
