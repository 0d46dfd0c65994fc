/*
 * Exposes getDefaultCancelSubscriptionToIsTrackingContinuations as a no-argument function object,
 * so it can be passed wherever a getter of the map from ExternalCallId to Continuation<Unit> is
 * expected.
 */
package com.dranetec.sdk.android.runtime

import com.dranetec.sdk.android.Result
import com.dranetec.sdk.android.types.AndroidError
import com.dranetec.sdk.android.types.ExternalCallId
import kotlin.coroutines.Continuation

internal object DefaultCancelSubscriptionToIsTrackingContinuationsGetter :
    () -> Result<Map<ExternalCallId, Continuation<Unit>>, AndroidError> {
    override fun invoke(
    ): Result<Map<ExternalCallId, Continuation<Unit>>, AndroidError> = getDefaultCancelSubscriptionToIsTrackingContinuations()
}
