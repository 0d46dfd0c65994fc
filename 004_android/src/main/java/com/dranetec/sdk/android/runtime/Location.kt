/*
 * Requests the device location and manages location subscriptions by turning each call into an
 * Action that is passed to an injected handler. Each request gets a fresh ExternalCallId, which
 * executeAction receives together with a map of pending continuations of the matching result type.
 * A subscription also stores the caller's callback under a CallbackId and returns a Cancellable
 * whose cancel step sends a separate cancel action for that same CallbackId. Every collaborator
 * has a default getter and can be replaced through a parameter.
 */
package com.dranetec.sdk.android.runtime

import com.dranetec.sdk.android.DraneTec
import com.dranetec.sdk.android.Result
import com.dranetec.sdk.android.types.Action
import com.dranetec.sdk.android.types.AndroidError
import com.dranetec.sdk.android.types.CallbackId
import com.dranetec.sdk.android.types.ExternalCallId
import kotlin.coroutines.Continuation

suspend fun getLocation(
    handleAction: (Action) -> Result<Unit, AndroidError> = ::getDefaultHandleAction,
    createExternalCallId: () -> ExternalCallId = ::getDefaultCreateExternalCallId,
    getLocationContinuations: () -> Result<MutableMap<ExternalCallId, Continuation<Result<DraneTec.Location, DraneTec.LocationError>>>, AndroidError> = ::getDefaultGetLocationContinuations
): Result<DraneTec.Location, DraneTec.LocationError> {
    // The same id goes into the action and to executeAction, so both refer to one pending call.
    val externalCallId = createExternalCallId()
    val getLocationAction = Action.GetLocation(externalCallId)
    return executeAction(
        getLocationContinuations,
        externalCallId,
        getLocationAction,
        handleAction
    )
}

suspend fun subscribeToLocation(
    callback: (Result<DraneTec.Location, DraneTec.LocationError>) -> Unit,
    handleAction: (Action) -> Result<Unit, AndroidError> = ::getDefaultHandleAction,
    createCallbackId: () -> CallbackId = ::getDefaultCreateCallbackId,
    createExternalCallId: () -> ExternalCallId = ::getDefaultCreateExternalCallId,
    subscribeToLocationContinuations: () -> Result<MutableMap<ExternalCallId, Continuation<Unit>>, AndroidError> = ::getDefaultSubscribeToLocationContinuations,
    subscribeToLocationCallbacks: () -> Result<MutableMap<CallbackId, (Result<DraneTec.Location, DraneTec.LocationError>) -> Unit>, AndroidError> = ::getDefaultSubscribeToLocationCallbacks,
    cancelSubscriptionToLocationContinuations: () -> Result<MutableMap<ExternalCallId, Continuation<Unit>>, AndroidError> = ::getDefaultCancelSubscriptionToLocationContinuations,
    cancellableExecutionEnv: CancellableExecutionEnv? = null
): DraneTec.Cancellable {
    val externalCallId = createExternalCallId()
    val callbackId = createCallbackId()
    
    // The callback is stored through map on the provider's result, before the subscribe action is
    // run.
    subscribeToLocationCallbacks().map { it[callbackId] = callback }
    
    // The result of this call is not examined, so a Cancellable is returned whatever the subscribe
    // outcome.
    executeAction(
        subscribeToLocationContinuations,
        externalCallId,
        Action.SubscribeToLocation(externalCallId, callbackId),
        handleAction
    )
    // Cancellation uses its own external call id, but the same callbackId as the subscription.
    val cancelExternalCallId = createExternalCallId()
    val cancelSubscriptionToLocationAction =
        Action.CancelSubscriptionToLocation(cancelExternalCallId, callbackId)
    // Nothing is sent here; the cancel action runs only when this lambda is invoked.
    val cancelAction: suspend () -> Unit = {
        executeAction(
            cancelSubscriptionToLocationContinuations,
            cancelExternalCallId,
            cancelSubscriptionToLocationAction,
            handleAction
        )
    }
    // An execution env is passed to Cancellable only when the caller supplied one.
    return cancellableExecutionEnv?.let { DraneTec.Cancellable(cancelAction, it) }
        ?: DraneTec.Cancellable(cancelAction)
}
