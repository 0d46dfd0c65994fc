// Stand-in for the core library's state machine (com.dranetec.coresdk.android.CoreSDK): a small tracking state
// machine written from 003's callers (core/, effects/).
package com.dranetec.coresdk.android

import com.dranetec.coresdk.android.model.Action
import com.dranetec.coresdk.android.model.Activity
import com.dranetec.coresdk.android.model.ActivityAction
import com.dranetec.coresdk.android.model.AllowMockLocationChanged
import com.dranetec.coresdk.android.model.BatteryStatus
import com.dranetec.coresdk.android.model.Effect
import com.dranetec.coresdk.android.model.Json
import com.dranetec.coresdk.android.model.JsonNumber
import com.dranetec.coresdk.android.model.JsonObject
import com.dranetec.coresdk.android.model.Location
import com.dranetec.coresdk.android.model.LocationAction
import com.dranetec.coresdk.android.model.OSActivity
import com.dranetec.coresdk.android.model.OSLocation
import com.dranetec.coresdk.android.model.OffAction
import com.dranetec.coresdk.android.model.OnAction
import com.dranetec.coresdk.android.model.OnStepCounterSensorChanged
import com.dranetec.coresdk.android.model.Outage
import com.dranetec.coresdk.android.model.Pedometer
import com.dranetec.coresdk.android.model.RequestActivityUpdatesEffect
import com.dranetec.coresdk.android.model.SendActivityEffect
import com.dranetec.coresdk.android.model.SendLocationsEffect
import com.dranetec.coresdk.android.model.SendOutageEffect
import com.dranetec.coresdk.android.model.SendResumptionEffect
import com.dranetec.coresdk.android.model.SetLocationManagerSettingsEffect
import com.dranetec.coresdk.android.model.SetTimerEffect
import com.dranetec.coresdk.android.model.SetTimerOverdriveEffect
import com.dranetec.coresdk.android.model.TimerAction
import com.dranetec.coresdk.android.model.TimerOff
import com.dranetec.coresdk.android.model.TimerOn
import com.dranetec.coresdk.android.model.UpdateConfigAction
import kotlin.math.roundToInt
import kotlin.math.roundToLong
import org.threeten.bp.Duration

/**
 * Tracking on or off; while on, fixes become locations to send, activities are sent as they change, and a timer
 * that finds no fix in its interval reports a location outage, until the next fix resumes.
 */
class CoreSDK {
    private var isOn = false
    private var config: Map<String, Json> = emptyMap()
    private var mockAllowed = false
    private var outage: Outage? = null
    private var fixSinceTimer = false
    private var activity: Activity? = null
    private var steps: Int? = null
    private var stepsAtActivity: Int? = null
    private var stepsAtLocation: Int? = null

    fun handleAction(action: Action): List<Effect> = when (action) {
        is OnAction -> {
            isOn = true
            config = (action.configJson as? JsonObject)?.value ?: emptyMap()
            fixSinceTimer = false
            listOf(
                SetLocationManagerSettingsEffect(locationInterval()),
                RequestActivityUpdatesEffect(ACTIVITY_INTERVAL_MS),
                SetTimerEffect(TimerOn(seconds("gps_waiting_timeout", 60) * 1000))
            )
        }
        is OffAction -> {
            isOn = false
            outage = null
            listOf(SetTimerEffect(TimerOff), SetTimerOverdriveEffect(TimerOff))
        }
        is UpdateConfigAction -> {
            config = (action.configJson as? JsonObject)?.value ?: emptyMap()
            if (isOn) listOf(SetLocationManagerSettingsEffect(locationInterval())) else emptyList()
        }
        is AllowMockLocationChanged -> {
            mockAllowed = action.allowed
            emptyList()
        }
        is LocationAction -> if (!isOn) emptyList() else onLocation(action)
        is ActivityAction -> if (!isOn) emptyList() else onActivity(action.osActivity)
        is OnStepCounterSensorChanged -> {
            steps = action.numberOfSteps.toInt()
            emptyList()
        }
        is TimerAction -> if (!isOn) emptyList() else onTimer()
        else -> emptyList()
    }

    private fun onLocation(action: LocationAction): List<Effect> {
        val fix = action.osLocation
        if (fix.isMock && !mockAllowed) {
            if (outage == Outage.MOCKED) return emptyList()
            outage = Outage.MOCKED
            return listOf(SendOutageEffect(Outage.MOCKED))
        }
        fixSinceTimer = true
        val effects = mutableListOf<Effect>()
        if (outage != null) {
            outage = null
            effects.add(SendResumptionEffect(action.date))
        }
        effects.add(SendLocationsEffect(listOf(fix.toLocation(action.batteryState, stepsSince(stepsAtLocation)))))
        stepsAtLocation = steps
        return effects
    }

    private fun onActivity(osActivity: OSActivity): List<Effect> {
        val kind = kindOf(osActivity)
        val last = activity
        if (last != null && last.value == kind) return emptyList()
        val pedometer = steps?.let {
            Pedometer(
                stepsSince(stepsAtActivity).toUInt(),
                (last?.let { Duration.between(it.recordedAt, osActivity.recordedAt).seconds } ?: 0L)
                    .coerceAtLeast(0L).toUInt()
            )
        }
        stepsAtActivity = steps
        val next = Activity(kind, pedometer, osActivity.recordedAt)
        activity = next
        return listOf(SendActivityEffect(next), SetLocationManagerSettingsEffect(locationInterval()))
    }

    private fun onTimer(): List<Effect> {
        val effects = mutableListOf<Effect>()
        if (!fixSinceTimer && outage == null) {
            outage = Outage.LOCATION
            effects.add(SendOutageEffect(Outage.LOCATION))
        }
        fixSinceTimer = false
        effects.add(SetTimerEffect(TimerOn(seconds("tracking_interval_location_unavailable", 60) * 1000)))
        return effects
    }

    /** The interval for the current activity, from the config's tracking_interval_activity_* seconds. */
    private fun locationInterval(): Int = when (activity?.value) {
        "stop" -> seconds("tracking_interval_activity_stop", 120)
        "walk" -> seconds("tracking_interval_activity_walk", 15)
        "run" -> seconds("tracking_interval_activity_run", 5)
        "cycle" -> seconds("tracking_interval_activity_cycle", 10)
        "drive" -> seconds("tracking_interval_activity_drive", 10)
        else -> seconds("tracking_interval_activity_moving", 10)
    } * 1000

    private fun seconds(key: String, default: Int): Int =
        (config[key] as? JsonNumber)?.value?.roundToInt() ?: default

    private fun kindOf(a: OSActivity): String = listOf(
        "drive" to a.inVehicle,
        "cycle" to a.onBicycle,
        "run" to a.running,
        "walk" to maxOf(a.walking, a.onFoot),
        "stop" to a.still,
        "unknown" to maxOf(a.unknown, a.tilting)
    ).maxByOrNull { it.second }!!.first

    /** Steps counted since the given counter reading (the counter runs since the device booted). */
    private fun stepsSince(before: Int?): Int = steps?.let { now -> now - (before ?: now) }?.coerceAtLeast(0) ?: 0

    private fun OSLocation.toLocation(battery: BatteryStatus, stepsSinceLast: Int): Location = Location(
        latitude = (latitude * 1_000_000).roundToInt(),
        longitude = (longitude * 1_000_000).roundToInt(),
        altitude = (altitude * 100).roundToInt(),
        accuracy = (accuracy * 100).roundToLong().coerceAtLeast(0L).toUInt(),
        bearing = (bearing * 100).roundToInt().coerceIn(0, 65535).toUShort(),
        speed = (speed * 100).roundToInt().coerceIn(0, 65535).toUShort(),
        batteryPercent = if (battery.level < 0 || battery.scale <= 0) 0u
            else (battery.level * 1000 / battery.scale).toUShort(),
        batteryStatus = when (battery.status) {
            2 -> "charging"
            3 -> "discharging"
            4 -> "not_charging"
            5 -> "full"
            else -> ""
        },
        isFromMockProvider = isMock,
        steps = stepsSinceLast.toUInt(),
        recordedAt = recordedAt
    )

    private companion object {
        const val ACTIVITY_INTERVAL_MS = 10_000
    }
}
