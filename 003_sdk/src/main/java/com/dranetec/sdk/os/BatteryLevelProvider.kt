/*
 * Reads the battery's current charge, as a percentage, from the system BatteryManager service
 * obtained once at construction.
 */
package com.dranetec.sdk.os

import android.content.Context
import android.os.BatteryManager

class BatteryLevelProvider(private val appContext: Context) {

    private val batteryService: BatteryManager =
        appContext.getSystemService(Context.BATTERY_SERVICE) as BatteryManager

    fun getBatteryLevelPercent(): Int {
        return batteryService.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY)
    }

}
