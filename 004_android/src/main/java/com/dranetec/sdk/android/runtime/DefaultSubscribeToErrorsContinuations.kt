/*
 * Singleton function whose invoke forwards to getDefaultSubscribeToErrorsContinuations, giving
 * Unit continuations keyed by ExternalCallId or an AndroidError.
 */
package com.dranetec.sdk.android.runtime

import com.dranetec.sdk.android.Result
import com.dranetec.sdk.android.types.AndroidError
import com.dranetec.sdk.android.types.ExternalCallId
import kotlin.coroutines.Continuation

internal object DefaultSubscribeToErrorsContinuations:
    () -> Result<Map<ExternalCallId, Continuation<Unit>>, AndroidError> by ::getDefaultSubscribeToErrorsContinuations
