/*
 * Both functions run a key operation the same way: they create an external call id, wrap it in an
 * Action, and pass that id and action, together with a continuation-map supplier and the action
 * handler, to executeActionWithTimeout. The getter returns a String. The setter converts the key
 * with toHtString and returns Unit. Every dependency is a parameter with a default, so callers can
 * replace it.
 */
package com.dranetec.sdk.android.runtime

import com.dranetec.sdk.android.Result
import com.dranetec.sdk.android.types.Action
import com.dranetec.sdk.android.types.AndroidError
import com.dranetec.sdk.android.types.ExternalCallId
import com.dranetec.sdk.android.types.toHtString
import kotlin.coroutines.Continuation

suspend fun getDynamicPublishableKey(
    handleAction: (Action) -> Result<Unit, AndroidError> = ::getDefaultHandleAction,
    createExternalCallId: () -> ExternalCallId = ::getDefaultCreateExternalCallId,
    getGetDefaultDynamicPublishableKeyContinuations: () -> Result<MutableMap<ExternalCallId, Continuation<String>>, AndroidError> = ::getDefaultGetDynamicPublishableKeyContinuations,
): String {
    // The same id is built into the action and matches the key type of the continuation map.
    val externalCallId = createExternalCallId()
    return executeActionWithTimeout(
        getGetDefaultDynamicPublishableKeyContinuations,
        externalCallId,
        Action.GetDynamicPublishableKey(externalCallId),
        handleAction
    ) {
        // Falls back to an empty key when the action times out.
        ""
    }
}

suspend fun setDynamicPublishableKey(
    publishableKey: String,
    handleAction: (Action) -> Result<Unit, AndroidError> = ::getDefaultHandleAction,
    createExternalCallId: () -> ExternalCallId = ::getDefaultCreateExternalCallId,
    setDynamicPublishableKeyContinuations: () -> Result<MutableMap<ExternalCallId, Continuation<Unit>>, AndroidError> = ::getDefaultSetDynamicPublishableKeyContinuations,
) {
    val externalCallId = createExternalCallId()
    // The trailing lambda returns Unit, which matches this call's continuation type.
    executeActionWithTimeout(
        setDynamicPublishableKeyContinuations,
        externalCallId,
        Action.SetDynamicPublishableKey(externalCallId, publishableKey.toHtString()),
        handleAction
    ) {}
}
