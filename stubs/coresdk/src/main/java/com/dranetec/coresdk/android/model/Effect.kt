// Stand-in for the core library's effects (com.dranetec.coresdk.android.model), written from 003's callers.
package com.dranetec.coresdk.android.model

import org.threeten.bp.ZonedDateTime

/** What the core asks the SDK to do. */
sealed class Effect

data class SendLocationsEffect(val locations: List<Location>) : Effect()

data class SendOutageEffect(val outage: Outage) : Effect()

data class SendResumptionEffect(val date: ZonedDateTime) : Effect()

data class SendActivityEffect(val activity: Activity) : Effect()

/** The location update interval, in milliseconds. */
data class SetLocationManagerSettingsEffect(val value: Int) : Effect()

/** The activity detection interval, in milliseconds. */
data class RequestActivityUpdatesEffect(val detectionInterval: Int) : Effect()

data class SetTimerEffect(val timer: Timer) : Effect()

data class SetTimerOverdriveEffect(val timer: Timer) : Effect()

enum class Outage { LOCATION, MOCKED }

sealed class Timer

/** A timer that fires after value milliseconds. */
data class TimerOn(val value: Int) : Timer()

object TimerOff : Timer() {
    override fun toString() = "TimerOff"
}
