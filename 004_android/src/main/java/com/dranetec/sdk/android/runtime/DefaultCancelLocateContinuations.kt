/*
 * Exposes the default table of locate-cancellation continuations, keyed by ExternalCallId, as a
 * no-argument function object.
 */
package com.dranetec.sdk.android.runtime

import com.dranetec.sdk.android.Result
import com.dranetec.sdk.android.types.AndroidError
import com.dranetec.sdk.android.types.ExternalCallId
import kotlin.coroutines.Continuation

internal object DefaultCancelLocateContinuations :
    () -> Result<Map<ExternalCallId, Continuation<Unit>>, AndroidError> {
    override fun invoke(): Result<Map<ExternalCallId, Continuation<Unit>>, AndroidError> {
        // Each invoke calls the helper anew and returns its Result as is.
        return getDefaultCancelLocateContinuations()
    }
}
