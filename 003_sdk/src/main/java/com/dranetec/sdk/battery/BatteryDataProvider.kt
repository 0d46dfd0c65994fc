/*
 * Takes one snapshot of the sticky battery-changed broadcast when the object is built, and turns
 * its extras into a BatteryStatus. Because the snapshot is taken only once, in init, each call to
 * getCurrentBatteryState returns the same intent values, and only capacity is queried fresh. If no
 * sticky intent exists, the fallback status is returned instead.
 */
package com.dranetec.sdk.battery

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager
import com.dranetec.coresdk.android.model.BatteryStatus

internal class BatteryDataProvider(private val context: Context) {

    private val batteryStatus: Intent?
    private val batteryManager: BatteryManager

    init {
        val ifilter = IntentFilter(Intent.ACTION_BATTERY_CHANGED)
        // Passing a null receiver registers nothing and only returns the last sticky battery
        // broadcast, which may be null.
        batteryStatus = context.registerReceiver(null, ifilter)
        batteryManager = context.getSystemService(Context.BATTERY_SERVICE) as BatteryManager
    }

    fun getCurrentBatteryState(): BatteryStatus {
        val currentBatteryStatus = this.batteryStatus
        val status = currentBatteryStatus?.getIntExtra(BatteryManager.EXTRA_STATUS, -1) ?: -1
        val activeBatteryStatus =
            this.batteryStatus?.run {
                val level = getIntExtra(BatteryManager.EXTRA_LEVEL, -1)
                val scale = getIntExtra(BatteryManager.EXTRA_SCALE, -1)
                val health = getIntExtra(BatteryManager.EXTRA_HEALTH, -1)
                // A missing EXTRA_PRESENT reads as true and a missing EXTRA_PLUGGED reads as 0,
                // while the no-intent fallback below uses -1 for plugged.
                val isPresent = getBooleanExtra(BatteryManager.EXTRA_PRESENT, true)
                val plugged = getIntExtra(BatteryManager.EXTRA_PLUGGED, 0)
                // Capacity is read from the live BatteryManager service on each call, not from the
                // snapshot.
                val capacity = batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY)
                BatteryStatus(
                    level,
                    scale,
                    capacity,
                    isPresent,
                    status,
                    plugged,
                    health)
            }
        // Sticky battery intent unavailable: report unknown values
        return activeBatteryStatus
            ?: BatteryStatus(
                -1,
                -1,
                -1,
                true,
                -1,
                -1,
                -1)
    }
}
