/*
 * Wraps getDefaultLocateCallbacks as a function object. Its map, keyed by CallbackId, holds
 * callbacks that receive either a location or a set of DraneTec.Error values.
 */
package com.dranetec.sdk.android.runtime

import com.dranetec.sdk.android.DraneTec
import com.dranetec.sdk.android.Result
import com.dranetec.sdk.android.types.AndroidError
import com.dranetec.sdk.android.types.CallbackId

internal object LocateCallbacks : () -> Result<Map<CallbackId, (Result<DraneTec.Location, Set<DraneTec.Error>>) -> Unit>, AndroidError> {
    override fun invoke() = getDefaultLocateCallbacks()
}
