package com.dranetec.sdk.android.runtime

import com.dranetec.sdk.android.Result
import com.dranetec.sdk.android.types.AndroidError
import com.dranetec.sdk.android.types.ExternalCallId
import com.dranetec.sdk.android.types.HTSet
import com.dranetec.sdk.android.types.DraneTecError
import kotlin.coroutines.Continuation

/**
 * Each continuation, keyed by ExternalCallId, resumes with a set of DraneTecError values.
 */
internal object GetErrorsContinuations : () -> Result<Map<ExternalCallId, Continuation<HTSet<DraneTecError>>>, AndroidError> {
    override fun invoke() = getDefaultGetErrorsContinuations()
}
