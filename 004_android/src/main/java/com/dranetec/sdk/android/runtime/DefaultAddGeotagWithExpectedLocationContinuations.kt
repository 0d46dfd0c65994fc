/*
 * Invoking it forwards to getDefaultAddGeotagWithExpectedLocationContinuations and returns a map
 * from ExternalCallId to continuations typed to resume with a LocationWithDeviation or a
 * LocationError, or else an AndroidError.
 */
package com.dranetec.sdk.android.runtime

import com.dranetec.sdk.android.DraneTec
import com.dranetec.sdk.android.Result
import com.dranetec.sdk.android.types.AndroidError
import com.dranetec.sdk.android.types.ExternalCallId
import kotlin.coroutines.Continuation

internal object DefaultAddGeotagWithExpectedLocationContinuations : () -> Result<
        Map<ExternalCallId, Continuation<Result<DraneTec.LocationWithDeviation, DraneTec.LocationError>>>,
        AndroidError> by ::getDefaultAddGeotagWithExpectedLocationContinuations
