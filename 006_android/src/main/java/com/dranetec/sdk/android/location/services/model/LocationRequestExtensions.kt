/*
 * Translates the SDK's own granularity and priority types into the Int constants Play services
 * uses for location requests. Both when expressions return a value without an else branch, so they
 * must cover every case, and adding a new case to either type stops compilation here until it is
 * mapped.
 */
package com.dranetec.sdk.android.location.services.model

import com.google.android.gms.location.Granularity
import com.google.android.gms.location.Priority
import com.dranetec.sdk.location.services.model.LocationRequestGranularity
import com.dranetec.sdk.location.services.model.LocationRequestPriority

@Suppress("DEPRECATION")
fun LocationRequestGranularity.toGranularity(): Int {
    // Each case maps to exactly one constant, with no default fallback.
    return when (this) {
        LocationRequestGranularity.Coarse -> Granularity.GRANULARITY_COARSE
        LocationRequestGranularity.Fine -> Granularity.GRANULARITY_FINE
        LocationRequestGranularity.PermissionLevel -> Granularity.GRANULARITY_PERMISSION_LEVEL
    }
}

@Suppress("DEPRECATION")
fun LocationRequestPriority.toPriority(): Int {
    return when (this) {
        LocationRequestPriority.BalancedPowerAccuracy -> Priority.PRIORITY_BALANCED_POWER_ACCURACY
        LocationRequestPriority.HighAccuracy -> Priority.PRIORITY_HIGH_ACCURACY
        LocationRequestPriority.LowPower -> Priority.PRIORITY_LOW_POWER
        LocationRequestPriority.Passive -> Priority.PRIORITY_PASSIVE
    }
}
