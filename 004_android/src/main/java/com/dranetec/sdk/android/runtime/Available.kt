/*
 * Exposes an availability flag as suspend calls. Each function wraps a fresh ExternalCallId in an
 * Action and passes it to executeAction, along with a supplier of a continuation map keyed by that
 * id type. Every dependency defaults to a shared provider, so callers can swap in their own
 * handler, id factory or maps. Subscribing registers a callback under a new CallbackId and returns
 * a Cancellable whose cancel action reuses that CallbackId.
 */
package com.dranetec.sdk.android.runtime

import com.dranetec.sdk.android.DraneTec
import com.dranetec.sdk.android.Result
import com.dranetec.sdk.android.types.Action
import com.dranetec.sdk.android.types.AndroidError
import com.dranetec.sdk.android.types.CallbackId
import com.dranetec.sdk.android.types.ExternalCallId
import com.dranetec.sdk.android.types.toHtBoolean
import kotlin.coroutines.Continuation

/**
 * Returns the Boolean that executeAction yields for the GetIsAvailable action, which is why its
 * continuation map holds Continuation<Boolean>.
 */
suspend fun getIsAvailable(
    handleAction: (Action) -> Result<Unit, AndroidError> = ::getDefaultHandleAction,
    createExternalCallId: () -> ExternalCallId = ::getDefaultCreateExternalCallId,
    getIsAvailableContinuations: () -> Result<MutableMap<ExternalCallId, Continuation<Boolean>>, AndroidError> = ::getDefaultGetIsAvailableContinuations
): Boolean {
    val externalCallId = createExternalCallId()
    val action = Action.GetIsAvailable(
        externalCallId
    )
    return executeAction(getIsAvailableContinuations, externalCallId, action, handleAction)
}

suspend fun setIsAvailable(
    isAvailable: Boolean,
    handleAction: (Action) -> Result<Unit, AndroidError> = ::getDefaultHandleAction,
    createExternalCallId: () -> ExternalCallId = ::getDefaultCreateExternalCallId,
    setIsAvailableContinuations: () -> Result<MutableMap<ExternalCallId, Continuation<Unit>>, AndroidError> = ::getDefaultSetIsAvailableContinuations
) {
    val externalCallId = createExternalCallId()
    val action = Action.SetIsAvailable(
        externalCallId,
        isAvailable.toHtBoolean()
    )
    executeAction(setIsAvailableContinuations, externalCallId, action, handleAction)
}

suspend fun subscribeToIsAvailable(
    callback: (Boolean) -> Unit,
    handleAction: (Action) -> Result<Unit, AndroidError> = ::getDefaultHandleAction,
    createCallbackId: () -> CallbackId = ::getDefaultCreateCallbackId,
    createExternalCallId: () -> ExternalCallId = ::getDefaultCreateExternalCallId,
    subscribeToIsAvailableContinuations: () -> Result<MutableMap<ExternalCallId, Continuation<Unit>>, AndroidError> = ::getDefaultSubscribeToIsAvailableContinuations,
    subscribeToIsAvailableCallbacks: () -> Result<MutableMap<CallbackId, (Boolean) -> Unit>, AndroidError> = ::getDefaultSubscribeToIsAvailableCallbacks,
    cancelSubscriptionToIsAvailableContinuations: () -> Result<MutableMap<ExternalCallId, Continuation<Unit>>, AndroidError> = ::getDefaultCancelSubscriptionToIsAvailableContinuations,
    cancellableExecutionEnv: ExecutionEnv<Unit, AndroidError>? = null
): DraneTec.Cancellable {
    val externalCallId = createExternalCallId()
    val callbackId = createCallbackId()
    // The callback is stored under callbackId before the subscribe action is sent, so it is
    // already in the map when that action runs.
    subscribeToIsAvailableCallbacks().map { it[callbackId] = callback }
    val action = Action.SubscribeToIsAvailable(
        externalCallId,
        callbackId
    )
    executeAction(subscribeToIsAvailableContinuations, externalCallId, action, handleAction)

    // The cancel id and action are built now but sent only when the returned cancel lambda runs.
    // The shared callbackId tells the cancellation which subscription to end.
    val cancelExternalCallId = createExternalCallId()
    val cancelAction = Action.CancelSubscriptionToIsAvailable(
        cancelExternalCallId,
        callbackId
    )
    val cancel: suspend () -> Unit = {
        executeAction(
            cancelSubscriptionToIsAvailableContinuations,
            cancelExternalCallId,
            cancelAction,
            handleAction
        )
    }

    // If an ExecutionEnv is given, the Cancellable is built with it; otherwise the single-argument
    // constructor is used.
    return cancellableExecutionEnv?.let { DraneTec.Cancellable(cancel, it) } ?: DraneTec.Cancellable(cancel)
}
