/*
 * Options passed to getCurrentLocation; every field is nullable, so any can be left unset.
 */
package com.dranetec.sdk.location.services.model

class CurrentLocationRequest(
    val durationMillis: Long?,
    val granularity: LocationRequestGranularity?,
    val maxUpdateAgeMillis: Long?,
    val priority: LocationRequestPriority?
)
