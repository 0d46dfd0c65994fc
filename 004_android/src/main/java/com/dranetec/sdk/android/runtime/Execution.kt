package com.dranetec.sdk.android.runtime

import com.dranetec.sdk.android.Result
import com.dranetec.sdk.android.types.Action
import com.dranetec.sdk.android.types.AndroidError
import com.dranetec.sdk.android.types.ExternalCallId
import kotlin.coroutines.Continuation
import kotlin.coroutines.suspendCoroutine

/**
 * The continuation is stored under the call id before the action is handled; the call resumes only
 * through that continuation.
 */
suspend fun executeAction(
    externalCallContinuations: () -> Result<MutableMap<ExternalCallId, Continuation<String>>, AndroidError>,
    externalCallId: ExternalCallId,
    action: Action,
    handleAction: (Action) -> Result<Unit, AndroidError>
) = suspendCoroutine<String> { continuation ->
    externalCallContinuations()
        .map { it[externalCallId] = continuation }
        .map { handleAction(action) }
}
