/*
 * Declares an asynchronous location API where every operation reports its outcome through a
 * callback taking a Result rather than returning it.
 */
package com.dranetec.sdk.location.services

import android.os.Looper
import com.dranetec.sdk.location.services.model.CurrentLocationRequest
import com.dranetec.sdk.location.services.model.LastLocationRequest
import com.dranetec.sdk.location.services.model.Location
import com.dranetec.sdk.location.services.model.LocationRequest
import com.dranetec.sdk.location.services.model.LocationUpdate

interface LocationServices {
    /**
     * A successful Result may still hold null, because the Boolean is nullable.
     */
    fun getLocationAvailability(callback: (Result<Boolean?>) -> Unit)
    fun getCurrentLocation(locationRequest: CurrentLocationRequest, callback: (Result<Location?>) -> Unit)
    fun getLastLocation(locationRequest: LastLocationRequest, callback: (Result<Location?>) -> Unit)
    fun flushLocations(callback: (Result<Unit>) -> Unit)
    /**
     * Takes two callbacks: one invoked with each LocationUpdate, and a separate Result callback
     * for the request itself.
     */
    fun requestLocationUpdates(
        locationRequest: LocationRequest,
        locationUpdateCallback: (LocationUpdate) -> Unit,
        locationUpdatesLooper: Looper,
        acknowledgeCallback: (Result<Unit>) -> Unit
    )

    fun removeLocationUpdates(callback: (Result<Unit>) -> Unit)
}
