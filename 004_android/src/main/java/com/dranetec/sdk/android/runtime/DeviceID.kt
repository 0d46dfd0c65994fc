/*
 * Suspends until a device ID string arrives for a new call id. It builds a GetDeviceID action
 * tagged with that id and passes it to executeAction, which stores the continuation under the id
 * before the action is handled.
 */
package com.dranetec.sdk.android.runtime

import com.dranetec.sdk.android.Result
import com.dranetec.sdk.android.types.Action
import com.dranetec.sdk.android.types.AndroidError
import com.dranetec.sdk.android.types.ExternalCallId
import kotlin.Unit
import kotlin.coroutines.Continuation

suspend fun getDeviceID(
    handleAction: (Action) -> Result<Unit, AndroidError> = ::getDefaultHandleAction,
    createExternalCallId: () -> ExternalCallId = ::getDefaultCreateExternalCallId,
    getDeviceIDContinuations: () -> Result<MutableMap<ExternalCallId, Continuation<String>>, AndroidError> = ::getDefaultGetDeviceIDContinuations
): String {
    // The same id must key both the action and the stored continuation, so it is created once and
    // reused for both.
    val externalCallId = createExternalCallId()
    val getDeviceIDAction = Action.GetDeviceID(externalCallId)
    return executeAction(
        getDeviceIDContinuations,
        externalCallId,
        getDeviceIDAction,
        handleAction
    )
}
