package com.dranetec.sdk.android.runtime

import com.dranetec.sdk.android.DraneTec
import com.dranetec.sdk.android.toDraneTec_LocationWithDeviation
import com.dranetec.sdk.android.types.DraneTecLocationWithDeviation

/**
 * Converts through toDraneTec_LocationWithDeviation and reads no fields directly, so any mapping
 * change belongs in that extension.
 */
internal object ToDraneTecLocationWithDeviation : (DraneTecLocationWithDeviation) -> DraneTec.LocationWithDeviation {
    override fun invoke(it: DraneTecLocationWithDeviation): DraneTec.LocationWithDeviation =
        it.toDraneTec_LocationWithDeviation()
}
