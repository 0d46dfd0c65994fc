/*
 * Wraps getDefaultGetMetadataContinuations as a no-argument function object. It returns either an
 * AndroidError or a map of continuations keyed by ExternalCallId that resume with a Json.Object.
 */
package com.dranetec.sdk.android.runtime

import com.dranetec.sdk.android.Json
import com.dranetec.sdk.android.Result
import com.dranetec.sdk.android.types.AndroidError
import com.dranetec.sdk.android.types.ExternalCallId
import kotlin.coroutines.Continuation

internal object GetMetadataContinuations : () -> Result<Map<ExternalCallId, Continuation<Json.Object>>, AndroidError> {
    override fun invoke() = getDefaultGetMetadataContinuations()
}
