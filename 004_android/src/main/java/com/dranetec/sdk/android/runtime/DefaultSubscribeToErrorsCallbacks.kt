package com.dranetec.sdk.android.runtime

import com.dranetec.sdk.android.DraneTec
import com.dranetec.sdk.android.Result
import com.dranetec.sdk.android.types.AndroidError
import com.dranetec.sdk.android.types.CallbackId

/**
 * Callbacks keyed by CallbackId each receive a Set of DraneTec.Error values, and fetching the
 * map can fail.
 */
internal object DefaultSubscribeToErrorsCallbacks: () -> Result<
        Map<CallbackId, (Set<DraneTec.Error>) -> Unit>,
        AndroidError> by ::getDefaultSubscribeToErrorsCallbacks
