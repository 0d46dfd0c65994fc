/*
 * Reads and writes a name by sending actions. Each call creates an ExternalCallId, wraps it in an
 * Action.GetName or Action.SetName, and hands the action, the id, the handler and a provider of a
 * continuation map keyed by ExternalCallId to executeAction, whose result is returned. Every
 * collaborator is a function parameter whose default is a getDefault function, so callers can pass
 * their own.
 */
package com.dranetec.sdk.android.runtime

import com.dranetec.sdk.android.Result
import com.dranetec.sdk.android.types.Action
import com.dranetec.sdk.android.types.AndroidError
import com.dranetec.sdk.android.types.ExternalCallId
import com.dranetec.sdk.android.types.HTString
import kotlin.coroutines.Continuation

internal suspend fun getName(
    handleAction: (Action) -> Result<Unit, AndroidError> = ::getDefaultHandleAction,
    createExternalCallId: () -> ExternalCallId = ::getDefaultCreateExternalCallId,
    getNameContinuations: () -> Result<MutableMap<ExternalCallId, Continuation<String>>, AndroidError> = ::getDefaultGetNameContinuations,
): String {
    // The same id goes into the action and to executeAction, which links this request to its
    // continuation map entry.
    val externalCallId = createExternalCallId()
    val action = Action.GetName(
        externalCallId
    )
    return executeAction(getNameContinuations, externalCallId, action, handleAction)
}

internal suspend fun setName(
    name: String,
    handleAction: (Action) -> Result<Unit, AndroidError> = ::getDefaultHandleAction,
    createExternalCallId: () -> ExternalCallId = ::getDefaultCreateExternalCallId,
    setNameContinuations: () -> Result<MutableMap<ExternalCallId, Continuation<Unit>>, AndroidError> = ::getDefaultSetNameContinuations,
) {
    val externalCallId = createExternalCallId()
    val action = Action.SetName(
        externalCallId,
        HTString(name),
    )
    // The continuations here are typed Unit because setName returns nothing.
    return executeAction(setNameContinuations, externalCallId, action, handleAction)
}
