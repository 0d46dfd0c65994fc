package com.dranetec.sdk.android.runtime

import com.dranetec.sdk.android.DraneTec
import com.dranetec.sdk.android.toDraneTec_LocationError
import com.dranetec.sdk.android.types.DraneTecLocationError

/**
 * Behaves the same as ToDraneTecLocationError, since both call toDraneTec_LocationError on the
 * input.
 */
internal object ToDraneTecLocationError61 : (DraneTecLocationError) -> DraneTec.LocationError {
    override fun invoke(it: DraneTecLocationError): DraneTec.LocationError =
        it.toDraneTec_LocationError()
}
