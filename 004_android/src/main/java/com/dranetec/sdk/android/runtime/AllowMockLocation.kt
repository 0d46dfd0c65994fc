/*
 * Reads and writes the allow-mock-location setting by sending an action and suspending until a
 * reply or a timeout. Each call mints an ExternalCallId and puts it in the action. It hands the id
 * to executeActionWithTimeout together with a provider of the continuation map keyed by
 * ExternalCallId. The handler, the id factory and the map provider all default to the runtime's
 * shared functions.
 */
package com.dranetec.sdk.android.runtime

import com.dranetec.sdk.android.Result
import com.dranetec.sdk.android.types.Action
import com.dranetec.sdk.android.types.AndroidError
import com.dranetec.sdk.android.types.ExternalCallId
import com.dranetec.sdk.android.types.toHtBoolean
import kotlin.coroutines.Continuation

suspend fun getAllowMockLocation(
    handleAction: (Action) -> Result<Unit, AndroidError> = ::getDefaultHandleAction,
    createExternalCallId: () -> ExternalCallId = ::getDefaultCreateExternalCallId,
    getGetDefaultAllowMockLocationContinuations: () -> Result<Map<ExternalCallId, Continuation<Boolean>>, AndroidError> =
        ::getDefaultGetAllowMockLocationContinuations
): Boolean {
    // The same id goes into the action and into executeActionWithTimeout, tying this request to
    // its entry in the continuation map, so it is created fresh on every call.
    val externalCallId = createExternalCallId()
    val getAllowMockLocation = Action.GetAllowMockLocation(
        externalCallId = externalCallId
    )
    // On timeout the getter yields false, so a missing reply reads the same as mock locations
    // being disallowed.
    return executeActionWithTimeout(
        continuations = getGetDefaultAllowMockLocationContinuations,
        externalCallId = externalCallId,
        action = getAllowMockLocation,
        handleAction = handleAction,
        defaultOnTimeout = {
            false
        },
    )
}

/**
 * The Kotlin Boolean is converted with toHtBoolean into the action, and the function returns only
 * after executeActionWithTimeout finishes.
 */
suspend fun setAllowMockLocation(
    allowMockLocation: Boolean,
    handleAction: (Action) -> Result<Unit, AndroidError> = ::getDefaultHandleAction,
    createExternalCallId: () -> ExternalCallId = ::getDefaultCreateExternalCallId,
    setAllowMockLocationContinuations: () -> Result<Map<ExternalCallId, Continuation<Unit>>, AndroidError> =
        ::getDefaultSetAllowMockLocationContinuations
) {
    val externalCallId = createExternalCallId()
    val setAllowMockLocation = Action.SetAllowMockLocation(
        externalCallId = externalCallId,
        allowMockLocation = allowMockLocation.toHtBoolean()
    )
    // A timeout ends the wait with Unit, which gives the caller the same return as a confirmed
    // write.
    executeActionWithTimeout(
        continuations = setAllowMockLocationContinuations,
        externalCallId = externalCallId,
        action = setAllowMockLocation,
        handleAction = handleAction,
        defaultOnTimeout = {}
    )
}
