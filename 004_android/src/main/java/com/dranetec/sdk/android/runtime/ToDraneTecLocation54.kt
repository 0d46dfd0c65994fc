package com.dranetec.sdk.android.runtime

import com.dranetec.sdk.android.DraneTec
import com.dranetec.sdk.android.types.DraneTecLocation

internal object ToDraneTecLocation54 : (DraneTecLocation) -> DraneTec.Location {
    /**
     * Only latitude and longitude are copied. Unlike ToDraneTecLocation, this does not go
     * through toDraneTec_Location.
     */
    override fun invoke(it: DraneTecLocation): DraneTec.Location = DraneTec.Location(
        latitude = it.latitude.value,
        longitude = it.longitude.value
    )
}
