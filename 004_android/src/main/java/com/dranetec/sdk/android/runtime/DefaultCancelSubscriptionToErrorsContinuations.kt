/*
 * Exposes the default continuations for cancelling error subscriptions, keyed by ExternalCallId,
 * as a no-argument function object.
 */
package com.dranetec.sdk.android.runtime

import com.dranetec.sdk.android.Result
import com.dranetec.sdk.android.types.AndroidError
import com.dranetec.sdk.android.types.ExternalCallId
import kotlin.coroutines.Continuation

internal object DefaultCancelSubscriptionToErrorsContinuations :
    () -> Result<Map<ExternalCallId, Continuation<Unit>>, AndroidError> {
    override fun invoke(): Result<Map<ExternalCallId, Continuation<Unit>>, AndroidError> {
        // Any AndroidError from the helper reaches the caller unchanged, since nothing here
        // inspects the Result.
        return getDefaultCancelSubscriptionToErrorsContinuations()
    }
}
