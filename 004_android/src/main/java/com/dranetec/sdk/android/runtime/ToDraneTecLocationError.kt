package com.dranetec.sdk.android.runtime

import com.dranetec.sdk.android.DraneTec
import com.dranetec.sdk.android.toDraneTec_LocationError
import com.dranetec.sdk.android.types.DraneTecLocationError

/**
 * Converts a DraneTecLocationError to a DraneTec.LocationError through the shared
 * toDraneTec_LocationError extension.
 */
internal object ToDraneTecLocationError : (DraneTecLocationError) -> DraneTec.LocationError {
    override fun invoke(it: DraneTecLocationError): DraneTec.LocationError =
        it.toDraneTec_LocationError()
}
