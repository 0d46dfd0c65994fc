/*
 * Top-level suspend functions read, set and subscribe to a tracking flag by building an Action
 * tagged with a fresh ExternalCallId and handing it, with a provider of the continuation map for
 * that call kind, to executeAction. Every function takes its action handler, id factories and map
 * providers as parameters with defaults, so callers can replace them. Subscribing also stores the
 * caller's callback under a new CallbackId and returns a DraneTec.Cancellable whose cancel action
 * names that same CallbackId.
 */
package com.dranetec.sdk.android.runtime

import com.dranetec.sdk.android.DraneTec
import com.dranetec.sdk.android.Result
import com.dranetec.sdk.android.types.Action
import com.dranetec.sdk.android.types.AndroidError
import com.dranetec.sdk.android.types.CallbackId
import com.dranetec.sdk.android.types.ExternalCallId
import com.dranetec.sdk.android.types.HTBoolean
import kotlin.coroutines.Continuation

suspend fun getIsTracking(
    handleAction: (Action) -> Result<Unit, AndroidError> = ::getDefaultHandleAction,
    createExternalCallId: () -> ExternalCallId = ::getDefaultCreateExternalCallId,
    getIsTrackingContinuations: () -> Result<MutableMap<ExternalCallId, Continuation<Boolean>>, AndroidError> = ::getDefaultGetIsTrackingContinuations,
): Boolean {
    // The same id goes both into the action and to executeAction, where the Boolean continuation
    // map is keyed by ExternalCallId, tying this request to its result.
    val externalCallId = createExternalCallId()
    return executeAction(
        continuations = getIsTrackingContinuations,
        externalCallId = externalCallId,
        action = Action.GetIsTracking(
            externalCallId = externalCallId,
        ),
        handleAction = handleAction,
    )
}

suspend fun setIsTracking(
    isTracking: Boolean,
    handleAction: (Action) -> Result<Unit, AndroidError> = ::getDefaultHandleAction,
    createExternalCallId: () -> ExternalCallId = ::getDefaultCreateExternalCallId,
    setIsTrackingContinuations: () -> Result<MutableMap<ExternalCallId, Continuation<Unit>>, AndroidError> = ::getDefaultSetIsTrackingContinuations,
) {
    // The Boolean is wrapped in HTBoolean for the action, and the continuation map holds Unit
    // continuations because this function returns nothing.
    val externalCallId = createExternalCallId()
    executeAction(
        continuations = setIsTrackingContinuations,
        externalCallId = externalCallId,
        action = Action.SetIsTracking(
            externalCallId = externalCallId,
            hTBoolean = HTBoolean(isTracking),
        ),
        handleAction = handleAction,
    )
}

suspend fun subscribeToIsTracking(
    callback: (Boolean) -> Unit,
    handleAction: (Action) -> Result<Unit, AndroidError> = ::getDefaultHandleAction,
    createCallbackId: () -> CallbackId = ::getDefaultCreateCallbackId,
    createExternalCallId: () -> ExternalCallId = ::getDefaultCreateExternalCallId,
    subscribeToIsTrackingContinuations: () -> Result<MutableMap<ExternalCallId, Continuation<Unit>>, AndroidError> = ::getDefaultSubscribeToIsTrackingContinuations,
    subscribeToIsTrackingCallbacks: () -> Result<MutableMap<CallbackId, (Boolean) -> Unit>, AndroidError> = ::getDefaultSubscribeToIsTrackingCallbacks,
    cancelSubscriptionToIsTrackingContinuations: () -> Result<MutableMap<ExternalCallId, Continuation<Unit>>, AndroidError> = ::getDefaultCancelSubscriptionToIsTrackingContinuations,
    cancellableExecutionEnv: Executor<DraneTec.Cancellable>? = null
): DraneTec.Cancellable {
    val externalCallId = createExternalCallId()
    val callbackId = createCallbackId()
    // The callback is stored under callbackId before the subscribe action is issued; both the
    // subscribe action and the later cancel action carry this same callbackId.
    subscribeToIsTrackingCallbacks().map { it[callbackId] = callback }
    executeAction(
        continuations = subscribeToIsTrackingContinuations,
        externalCallId = externalCallId,
        action = Action.SubscribeToIsTracking(
            externalCallId = externalCallId,
            callbackId = callbackId,
        ),
        handleAction = handleAction
    )

    // The cancel action's id is created at subscription time, not when cancelling
    val cancelExternalCallId = createExternalCallId()
    // Built once, so each run of cancelAction sends this same action with the same external id and
    // callbackId.
    val cancelSubscriptionToIsTrackingAction = Action.CancelSubscriptionToIsTracking(
        externalCallId = cancelExternalCallId,
        callbackId = callbackId
    )
    // Defining the lambda sends nothing; the cancel request goes out only when the lambda is
    // invoked.
    val cancelAction: suspend () -> Unit = {
        executeAction(
            continuations = cancelSubscriptionToIsTrackingContinuations,
            externalCallId = cancelExternalCallId,
            action = cancelSubscriptionToIsTrackingAction,
            handleAction = handleAction
        )
    }

    // The executor is passed on only when one was given; otherwise the one-argument constructor is
    // used.
    return if (cancellableExecutionEnv != null) {
        DraneTec.Cancellable(cancelAction, cancellableExecutionEnv)
    } else {
        DraneTec.Cancellable(cancelAction)
    }
}
