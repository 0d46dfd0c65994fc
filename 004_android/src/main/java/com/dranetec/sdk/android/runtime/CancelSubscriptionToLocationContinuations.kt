/*
 * Wraps getDefaultCancelSubscriptionToLocationContinuations as a no-argument function object. It
 * returns either an AndroidError or a map of Unit continuations keyed by ExternalCallId.
 */
package com.dranetec.sdk.android.runtime

import com.dranetec.sdk.android.Result
import com.dranetec.sdk.android.types.AndroidError
import com.dranetec.sdk.android.types.ExternalCallId
import kotlin.coroutines.Continuation

internal object CancelSubscriptionToLocationContinuations : () -> Result<Map<ExternalCallId, Continuation<Unit>>, AndroidError> {
    override fun invoke() = getDefaultCancelSubscriptionToLocationContinuations()
}
