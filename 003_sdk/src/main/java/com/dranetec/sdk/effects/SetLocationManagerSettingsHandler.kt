/*
 * Bridges the platform location sensor into the core: a settings effect subscribes the sensor with
 * the effect's value, and each fix received becomes an OSLocation passed to the core in a
 * LocationAction with the current battery state; onOff unsubscribes the sensor.
 */
package com.dranetec.sdk.effects

import android.annotation.SuppressLint
import android.location.Location
import android.os.Build
import com.dranetec.coresdk.android.model.BatteryStatus
import com.dranetec.coresdk.android.model.LocationAction
import com.dranetec.coresdk.android.model.OSLocation
import com.dranetec.coresdk.android.model.OffAction
import com.dranetec.coresdk.android.model.SetLocationManagerSettingsEffect
import com.dranetec.sdk.battery.BatteryDataProvider
import com.dranetec.sdk.core.SDKCore
import com.dranetec.sdk.service.sensor.LocationSensor
import org.threeten.bp.Instant
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime

internal class SetLocationManagerSettingsHandler(
    private val locationProvider: LocationSensor,
    private val batteryDataProvider: BatteryDataProvider,
    private val sdkCore: SDKCore
) : EffectHandler<SetLocationManagerSettingsEffect> {
    @SuppressLint("MissingPermission")
    override fun handle(effect: SetLocationManagerSettingsEffect) {
        locationProvider.subscribe(effect.value, this::onLocationReceived)
    }

    internal fun onLocationReceived(location: Location) {
        // The fix's epoch-millisecond time becomes a UTC ZonedDateTime, and float accuracy,
        // bearing and speed are widened to Double.
        val osLocation = OSLocation(
            location.latitude,
            location.longitude,
            location.accuracy.toDouble(),
            ZonedDateTime.ofInstant(Instant.ofEpochMilli(location.time), ZoneId.of("UTC")),
            location.altitude,
            location.bearing.toDouble(),
            location.speed.toDouble(),
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                // isMock is read from API 31 (S) on; earlier releases fall back to
                // isFromMockProvider.
                location.isMock
            } else {
                location.isFromMockProvider
            }
        )

        val batteryState: BatteryStatus = batteryDataProvider.getCurrentBatteryState()
        // Two times travel together: the action's now marks when the fix was handled, while the
        // OSLocation keeps when it was recorded.
        sdkCore.handleAction(LocationAction(batteryState, ZonedDateTime.now(), osLocation))
    }

    fun onOff(action: OffAction) {
        locationProvider.unsubscribe()
    }
}
