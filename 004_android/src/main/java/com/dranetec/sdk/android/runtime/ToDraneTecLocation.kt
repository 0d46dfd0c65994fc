package com.dranetec.sdk.android.runtime

import com.dranetec.sdk.android.DraneTec
import com.dranetec.sdk.android.toDraneTec_Location
import com.dranetec.sdk.android.types.DraneTecLocation

/**
 * Full conversion through toDraneTec_Location, unlike ToDraneTecLocation54, which sets only
 * the coordinates.
 */
internal object ToDraneTecLocation : (DraneTecLocation) -> DraneTec.Location {
    override fun invoke(it: DraneTecLocation): DraneTec.Location = it.toDraneTec_Location()
}
