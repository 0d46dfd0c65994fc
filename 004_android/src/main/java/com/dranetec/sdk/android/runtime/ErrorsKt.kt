/*
 * Connects error reporting to an action-based runtime. Each function builds an Action tagged with
 * a fresh external call id and passes it to executeAction, together with a supplier of the
 * continuation map for that action type. subscribeToErrors stores the caller's callback in a map
 * under a new callback id, sends that id in the subscribe action, and returns a Cancellable whose
 * lambda later sends a cancel action carrying the same callback id. getErrors is a single request
 * whose result comes back from executeAction. Every collaborator is a parameter with a default, so
 * each can be replaced.
 */
package com.dranetec.sdk.android.runtime

import com.dranetec.sdk.android.DraneTec
import com.dranetec.sdk.android.Result
import com.dranetec.sdk.android.types.Action
import com.dranetec.sdk.android.types.AndroidError
import com.dranetec.sdk.android.types.CallbackId
import com.dranetec.sdk.android.types.ExternalCallId
import com.dranetec.sdk.android.types.HTSet
import com.dranetec.sdk.android.types.DraneTecError
import kotlin.coroutines.Continuation

suspend fun subscribeToErrors(callback: (Set<DraneTec.Error>) -> Unit, handleAction: (Action) -> Result<Unit, AndroidError> = ::getDefaultHandleAction, cancelSubscriptionToErrorsContinuations: () -> Result<MutableMap<ExternalCallId, Continuation<Unit>>, AndroidError> = ::getDefaultCancelSubscriptionToErrorsContinuations, cancellableExecutionEnv: ((suspend () -> Unit) -> Unit)? = null, createCallbackId: () -> CallbackId = ::getDefaultCreateCallbackId, createExternalCallId: () -> ExternalCallId = ::getDefaultCreateExternalCallId, subscribeToErrorsContinuations: () -> Result<MutableMap<ExternalCallId, Continuation<Unit>>, AndroidError> = ::getDefaultSubscribeToErrorsContinuations, subscribeToErrorsCallbacks: () -> Result<MutableMap<CallbackId, (Set<DraneTec.Error>) -> Unit>, AndroidError> = ::getDefaultSubscribeToErrorsCallbacks): DraneTec.Cancellable {
	// This id tags the subscribe action, not the cancel action.
	val cancelExternalCallId = createExternalCallId()
	val subscribeCallbackId = createCallbackId()
	// The callback is stored only when the supplier's Result holds the map.
	subscribeToErrorsCallbacks().map { it[subscribeCallbackId] = callback }
	val subscribeAction = Action.SubscribeToErrors(
		cancelExternalCallId, subscribeCallbackId
	)
	executeAction(
		continuations = subscribeToErrorsContinuations,
		externalCallId = cancelExternalCallId,
		action = subscribeAction,
		handleAction = { action -> handleAction(action) }
	)
	// The cancel request draws its own external call id but reuses the subscription's callback id.
	// Nothing is sent until the Cancellable runs cancelAction.
	val cancelSubscribeExternalCallId = createExternalCallId()
	val unsubscribeAction = Action.CancelSubscriptionToErrors(cancelSubscribeExternalCallId, subscribeCallbackId)
	val cancelAction: suspend () -> Unit = {
		executeAction(
			continuations = cancelSubscriptionToErrorsContinuations,
			externalCallId = cancelSubscribeExternalCallId,
			action = unsubscribeAction,
			handleAction = { action -> handleAction(action) }
		)
	}
	// The cancel action runs in the given execution environment when one is provided
    return if (cancellableExecutionEnv != null) DraneTec.Cancellable(
        cancelAction,
        cancellableExecutionEnv
    ) else DraneTec.Cancellable(cancelAction)
}

suspend fun getErrors(handleAction: (Action) -> Result<Unit, AndroidError> = ::getDefaultHandleAction, createExternalCallID: () -> ExternalCallId = ::getDefaultCreateExternalCallId, getErrorsContinuations: () -> Result<MutableMap<ExternalCallId, Continuation<HTSet<DraneTecError>>>, AndroidError> = ::getDefaultGetErrorsContinuations): HTSet<DraneTecError> {
	val externalCallId = createExternalCallID()
	// The same id keys both the action and executeAction, and executeAction's result is returned
	// as the error set.
	return executeAction(
		continuations = getErrorsContinuations,
		externalCallId = externalCallId,
		action = Action.GetErrors(externalCallId),
		handleAction = handleAction
	)
}
