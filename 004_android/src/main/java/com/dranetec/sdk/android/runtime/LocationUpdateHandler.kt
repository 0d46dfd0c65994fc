/*
 * Routes each LocationUpdate by its subtype, turning a location into an Android location for
 * updateLocation and availability into HTBoolean for updateAvailability.
 */
package com.dranetec.sdk.android.runtime

import com.dranetec.sdk.android.types.HTBoolean
import com.dranetec.sdk.android.types.toAndroidLocation
import com.dranetec.sdk.location.services.model.Location
import com.dranetec.sdk.location.services.model.LocationUpdate

internal object LocationUpdateHandler : (LocationUpdate) -> kotlin.Unit {


    override operator fun invoke(locationUpdate: LocationUpdate) {
        // Only success values are passed on, so a failed location or availability result produces
        // no call at all.
        when (locationUpdate) {
            is LocationUpdate.Location -> locationUpdate.locationResult.onSuccess { updateLocation((it as Location).toAndroidLocation()) }
            is LocationUpdate.Availability -> locationUpdate.availabilityResult.onSuccess { updateAvailability(HTBoolean(it as Boolean)) }
        }
    }
}

/**
 * Every caller receives the same single handler object.
 */
internal fun requestLocationUpdatesCallback(): (LocationUpdate) -> kotlin.Unit = LocationUpdateHandler
