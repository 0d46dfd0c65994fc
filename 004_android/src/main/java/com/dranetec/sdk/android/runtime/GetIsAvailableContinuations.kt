/*
 * Wraps getDefaultGetIsAvailableContinuations as a no-argument function object. It returns either
 * an AndroidError or a map of Boolean continuations keyed by ExternalCallId.
 */
package com.dranetec.sdk.android.runtime

import com.dranetec.sdk.android.Result
import com.dranetec.sdk.android.types.AndroidError
import com.dranetec.sdk.android.types.ExternalCallId
import kotlin.coroutines.Continuation

internal object GetIsAvailableContinuations : () -> Result<Map<ExternalCallId, Continuation<Boolean>>, AndroidError> {
    override fun invoke() = getDefaultGetIsAvailableContinuations()
}
