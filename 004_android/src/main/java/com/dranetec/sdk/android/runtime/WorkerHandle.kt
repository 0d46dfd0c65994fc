/*
 * Gets or sets a worker handle by sending Action.GetWorkerHandle or Action.SetWorkerHandle through
 * a replaceable action handler and suspending in executeActionWithTimeout. Both functions follow
 * the same order: create an ExternalCallId, build the action carrying it, then pass the id,
 * action, handler and a supplier of the matching continuation map, keyed by that id.
 */
package com.dranetec.sdk.android.runtime

import com.dranetec.sdk.android.Result
import com.dranetec.sdk.android.types.Action
import com.dranetec.sdk.android.types.AndroidError
import com.dranetec.sdk.android.types.ExternalCallId
import com.dranetec.sdk.android.types.toHtString
import kotlin.coroutines.Continuation

suspend fun getWorkerHandle(
    handleAction: (Action) -> Result<Unit, AndroidError> = { action -> getDefaultHandleAction(action) },
    createExternalCallId: () -> ExternalCallId = { getDefaultCreateExternalCallId() },
    getWorkerHandleContinuations: () -> Result<MutableMap<ExternalCallId, Continuation<String>>, AndroidError> = { getDefaultGetWorkerHandleContinuations() },
): String {
    // The id is created first because the action carries it and the continuation map is keyed by
    // it.
    val externalCallId = createExternalCallId()

    val action = Action.GetWorkerHandle(externalCallId)

    // Returns the string executeActionWithTimeout produces, with an empty string given as its
    // defaultResult.
    return executeActionWithTimeout(
        continuationsHolder = getWorkerHandleContinuations,
        externalCallId = externalCallId,
        action = action,
        handleAction = handleAction,
        defaultResult = { "" },
    )
}

suspend fun setWorkerHandle(
    workerHandle: String,
    handleAction: (Action) -> Result<Unit, AndroidError> = { action -> getDefaultHandleAction(action) },
    createExternalCallId: () -> ExternalCallId = { getDefaultCreateExternalCallId() },
    setWorkerHandleContinuations: () -> Result<MutableMap<ExternalCallId, Continuation<Unit>>, AndroidError> = { getDefaultSetWorkerHandleContinuations() },
) {
    val externalCallId = createExternalCallId()

    // The handle goes into the action as its toHtString form, not as the raw String.
    val action = Action.SetWorkerHandle(
        externalCallId = externalCallId,
        workerHandle = workerHandle.toHtString()
    )

    // Its Unit result is dropped, so this call only suspends until executeActionWithTimeout
    // returns.
    executeActionWithTimeout(
        continuationsHolder = setWorkerHandleContinuations,
        externalCallId = externalCallId,
        action = action,
        handleAction = handleAction,
        defaultResult = {},
    )
}
