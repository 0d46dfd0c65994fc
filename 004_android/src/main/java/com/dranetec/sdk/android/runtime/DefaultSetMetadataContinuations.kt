/*
 * Invoking it returns the Unit continuations keyed by ExternalCallId from
 * getDefaultSetMetadataContinuations, or an AndroidError if fetching fails.
 */
package com.dranetec.sdk.android.runtime

import com.dranetec.sdk.android.Result
import com.dranetec.sdk.android.types.AndroidError
import com.dranetec.sdk.android.types.ExternalCallId
import kotlin.coroutines.Continuation

internal object DefaultSetMetadataContinuations:
    () -> Result<Map<ExternalCallId, Continuation<Unit>>, AndroidError> by ::getDefaultSetMetadataContinuations
