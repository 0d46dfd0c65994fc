/*
 * Names the four power and accuracy priorities a location request can carry.
 */
package com.dranetec.sdk.location.services.model

enum class LocationRequestPriority {
    BalancedPowerAccuracy,
    HighAccuracy,
    LowPower,
    Passive
}
