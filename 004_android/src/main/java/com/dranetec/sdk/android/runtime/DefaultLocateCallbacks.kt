/*
 * Exposes the default locate callbacks as a no-argument function object. Each callback is keyed by
 * CallbackId and receives either a DraneTec.Location or a set of DraneTec.Error.
 */
package com.dranetec.sdk.android.runtime

import com.dranetec.sdk.android.DraneTec
import com.dranetec.sdk.android.Result
import com.dranetec.sdk.android.types.AndroidError
import com.dranetec.sdk.android.types.CallbackId

internal object DefaultLocateCallbacks :
    () -> Result<
            Map<CallbackId, (Result<DraneTec.Location, Set<DraneTec.Error>>) -> Unit>,
            AndroidError> {
    override fun invoke():
            Result<Map<CallbackId, (Result<DraneTec.Location, Set<DraneTec.Error>>) -> Unit>, AndroidError> {
        // Returns the helper's Result unchanged.
        return getDefaultLocateCallbacks()
    }
}
