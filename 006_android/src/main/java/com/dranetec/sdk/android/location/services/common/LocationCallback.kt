/*
 * Converts raw Play services location callbacks into LocationUpdate values handed to one callback.
 * Availability becomes an Availability holding a Boolean Result, and each delivered fix becomes a
 * Location holding a Result. Null inputs are reported as failures rather than dropped, so a
 * non-null availability or result always reaches the callback as something.
 */
package com.dranetec.sdk.android.location.services.common

import com.google.android.gms.location.LocationAvailability
import com.google.android.gms.location.LocationResult
import com.dranetec.sdk.android.location.services.model.toLocation
import com.dranetec.sdk.location.services.model.LocationUpdate

@Suppress("DEPRECATION")
internal fun onLocationAvailability(
    locationAvailability: LocationAvailability?,
    locationUpdateCallback: (LocationUpdate) -> Unit,
) {
    val result = if (locationAvailability != null) {
        Result.success(locationAvailability.isLocationAvailable)
    } else {
        Result.failure(Exception("locationAvailability is null"))
    }

    locationUpdateCallback(LocationUpdate.Availability(result))
}

internal fun onLocationResult(
    locationResult: LocationResult?,
    locationUpdateCallback: (LocationUpdate) -> Unit,
) {
    if(locationResult != null) {
        val locations = locationResult.locations
        if(locations != null) {
            // A batch of three fixes calls the callback three times in list order, and an empty
            // list calls it zero times.
            for(location in locations) {
                locationUpdateCallback(
                    LocationUpdate.Location(Result.success(location.toLocation()))
                )
            }
        } else {
            locationUpdateCallback(
                LocationUpdate.Location(Result.failure(Exception("locations is null")))
            )
        }
    } else {
        locationUpdateCallback(
            LocationUpdate.Location(Result.failure(Exception("locationResult is null")))
        )
    }
}
