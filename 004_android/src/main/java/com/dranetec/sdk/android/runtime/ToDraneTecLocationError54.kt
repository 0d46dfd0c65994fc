package com.dranetec.sdk.android.runtime

import com.dranetec.sdk.android.DraneTec
import com.dranetec.sdk.android.toDraneTec_LocationError
import com.dranetec.sdk.android.types.DraneTecLocationError

/**
 * Delegates to toDraneTec_LocationError, the same conversion that ToDraneTecLocationError and
 * ToDraneTecLocationError61 use.
 */
internal object ToDraneTecLocationError54 : (DraneTecLocationError) -> DraneTec.LocationError {
    override fun invoke(it: DraneTecLocationError): DraneTec.LocationError =
        it.toDraneTec_LocationError()
}
