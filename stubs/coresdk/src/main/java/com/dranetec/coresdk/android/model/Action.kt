// Stand-in for the core library's actions (com.dranetec.coresdk.android.model), written from 003's callers.
package com.dranetec.coresdk.android.model

import org.threeten.bp.ZonedDateTime

/** What the SDK tells the core: each action carries the battery state and the time it was made. */
sealed class Action(val batteryState: BatteryStatus, val date: ZonedDateTime) {
    override fun toString(): String = "${javaClass.simpleName}($date)"
}

class OnAction(
    batteryState: BatteryStatus,
    date: ZonedDateTime,
    val configJson: Json,
    val immediateStart: Boolean
) : Action(batteryState, date)

class OffAction(batteryState: BatteryStatus, date: ZonedDateTime) : Action(batteryState, date)

class LocationAction(batteryState: BatteryStatus, date: ZonedDateTime, val osLocation: OSLocation) :
    Action(batteryState, date)

class ActivityAction(batteryState: BatteryStatus, date: ZonedDateTime, val osActivity: OSActivity) :
    Action(batteryState, date)

class OnStepCounterSensorChanged(batteryState: BatteryStatus, date: ZonedDateTime, val numberOfSteps: Float) :
    Action(batteryState, date)

class TimerAction(batteryState: BatteryStatus, date: ZonedDateTime) : Action(batteryState, date)

class TimerOverdriveAction(batteryState: BatteryStatus, date: ZonedDateTime) : Action(batteryState, date)

class AllowMockLocationChanged(batteryState: BatteryStatus, date: ZonedDateTime, val allowed: Boolean) :
    Action(batteryState, date)

class EnteredForegroundAction(batteryState: BatteryStatus, date: ZonedDateTime) : Action(batteryState, date)

class UpdateConfigAction(batteryState: BatteryStatus, timestamp: ZonedDateTime, val configJson: Json) :
    Action(batteryState, timestamp)
