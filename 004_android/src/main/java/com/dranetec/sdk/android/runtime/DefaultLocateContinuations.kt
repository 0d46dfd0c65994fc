/*
 * Invoking it returns the ExternalCallId-keyed map of Unit continuations from
 * getDefaultLocateContinuations, or an AndroidError when fetching fails.
 */
package com.dranetec.sdk.android.runtime

import com.dranetec.sdk.android.Result
import com.dranetec.sdk.android.types.AndroidError
import com.dranetec.sdk.android.types.ExternalCallId
import kotlin.coroutines.Continuation

internal object DefaultLocateContinuations: () -> Result<Map<ExternalCallId, Continuation<Unit>>, AndroidError> by ::getDefaultLocateContinuations
