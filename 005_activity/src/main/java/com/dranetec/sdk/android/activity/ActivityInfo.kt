/*
 * Holds one activity reading: an optional receive time plus a nullable confidence value for each
 * activity kind, so any field may be absent.
 */
package com.dranetec.sdk.android.activity

data class ActivityInfo(
        val receivedAt: Long?,
        val inVehicleConfidence: Int?,
        val onBicycleConfidence: Int?,
        val onFootConfidence: Int?,
        val runningConfidence: Int?,
        val stillConfidence: Int?,
        val tiltingConfidence: Int?,
        val unknownConfidence: Int?,
        val walkingConfidence: Int?
)
