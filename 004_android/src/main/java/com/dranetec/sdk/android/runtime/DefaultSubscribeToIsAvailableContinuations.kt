/*
 * Singleton function whose invoke forwards to getDefaultSubscribeToIsAvailableContinuations,
 * giving Unit continuations keyed by ExternalCallId or an AndroidError.
 */
package com.dranetec.sdk.android.runtime

import com.dranetec.sdk.android.Result
import com.dranetec.sdk.android.types.AndroidError
import com.dranetec.sdk.android.types.ExternalCallId
import kotlin.coroutines.Continuation

internal object DefaultSubscribeToIsAvailableContinuations:
    () -> Result<Map<ExternalCallId, Continuation<Unit>>, AndroidError> by ::getDefaultSubscribeToIsAvailableContinuations
