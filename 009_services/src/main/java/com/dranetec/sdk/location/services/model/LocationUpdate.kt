/*
 * Models a location update as one of two cases, each carrying a Result that holds either a value
 * or a failure.
 */
package com.dranetec.sdk.location.services.model

/**
 * Being sealed, a when over it can cover both cases without an else branch.
 */
sealed class LocationUpdate {

    data class Location(
        val locationResult: Result<Any>
    ): LocationUpdate()

    data class Availability(
        val availabilityResult: Result<Any>
    ): LocationUpdate()

}
