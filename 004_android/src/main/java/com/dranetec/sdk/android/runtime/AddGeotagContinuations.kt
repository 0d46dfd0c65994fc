/*
 * Wraps getDefaultAddGeotagContinuations as a no-argument function object. It returns either an
 * AndroidError or a map of continuations keyed by ExternalCallId, each resumed with a location or
 * a location error.
 */
package com.dranetec.sdk.android.runtime

import com.dranetec.sdk.android.DraneTec
import com.dranetec.sdk.android.Result
import com.dranetec.sdk.android.types.AndroidError
import com.dranetec.sdk.android.types.ExternalCallId
import kotlin.coroutines.Continuation

internal object AddGeotagContinuations : () -> Result<Map<ExternalCallId, Continuation<Result<DraneTec.Location, DraneTec.LocationError>>>, AndroidError> {
    override fun invoke() = getDefaultAddGeotagContinuations()
}
