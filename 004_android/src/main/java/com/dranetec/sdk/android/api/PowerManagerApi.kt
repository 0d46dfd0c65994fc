/*
 * Builds a snapshot of PowerManager state for this app as AndroidPowerManagerStatus, wrapped in a
 * Result. The zero-argument entry point passes the default package-name and PowerManager suppliers
 * to the injectable overload. That overload combines both suppliers' Results and builds the
 * snapshot only when both succeed. The package name is used only for the battery-optimization
 * exemption query. A device on an older Android release still gets a status, with the newer fields
 * left empty.
 */
package com.dranetec.sdk.android.api

import android.os.Build
import android.os.PowerManager
import com.dranetec.sdk.android.Result
import com.dranetec.sdk.android.dependency.getPackageName
import com.dranetec.sdk.android.dependency.getPowerManager
import com.dranetec.sdk.android.types.AndroidError
import com.dranetec.sdk.android.types.AndroidPowerManagerStatus
import com.dranetec.sdk.android.types.toHtBoolean
import com.dranetec.sdk.android.types.toHtInt
import com.dranetec.sdk.android.types.toHtLong
import com.dranetec.sdk.android.types.toHtOptional
import com.dranetec.sdk.android.util.zip.zip

fun getPowerManagerStatus(): Result<AndroidPowerManagerStatus, AndroidError> =
    getPowerManagerStatus(::getPackageName, ::getPowerManager)

/**
 * Tests or callers can pass their own suppliers to feed a fixed package name or manager. Because
 * the snapshot is built inside map rather than flatMap, building it adds no AndroidError of its
 * own, so the only error returned is a failure from one of the two suppliers.
 */
fun getPowerManagerStatus(
    getPackageName: () -> Result<String, AndroidError> = ::getPackageName,
    getPowerManager: () -> Result<PowerManager, AndroidError> = ::getPowerManager,
): Result<AndroidPowerManagerStatus, AndroidError> =
    getPackageName().zip(getPowerManager()).map { (packageName, powerManager) ->
        getPowerManagerStatus(
            packageName,
            powerManager
        )
    }

/**
 * Arguments are positional, so their order must follow the AndroidPowerManagerStatus constructor.
 * Each value is read only from the API level that introduced it and is empty below that.
 * isScreenOn is read unconditionally and not wrapped. A
 * discharge prediction of 90 minutes is stored as 5400000 milliseconds, and a null prediction
 * stays empty.
 */
private fun getPowerManagerStatus(packageName: String, powerManager: PowerManager) = AndroidPowerManagerStatus(
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) powerManager.batteryDischargePrediction?.toMillis()?.toHtLong().toHtOptional() else null.toHtOptional(),
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) powerManager.currentThermalStatus.toHtInt()
        .toHtOptional() else null.toHtOptional(),
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) powerManager.locationPowerSaveMode.toHtInt()
        .toHtOptional() else null.toHtOptional(),
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) powerManager.isBatteryDischargePredictionPersonalized.toHtBoolean()
        .toHtOptional() else null.toHtOptional(),
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) powerManager.isDeviceIdleMode.toHtBoolean()
        .toHtOptional() else null.toHtOptional(),
    if (Build.VERSION.SDK_INT >= 33) powerManager.isDeviceLightIdleMode.toHtBoolean()
        .toHtOptional() else null.toHtOptional(),
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) powerManager.isIgnoringBatteryOptimizations(
        packageName
    ).toHtBoolean().toHtOptional() else null.toHtOptional(),
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) powerManager.isInteractive.toHtBoolean()
        .toHtOptional() else null.toHtOptional(),
    if (Build.VERSION.SDK_INT >= 33) powerManager.isLowPowerStandbyEnabled.toHtBoolean()
        .toHtOptional() else null.toHtOptional(),
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) powerManager.isPowerSaveMode.toHtBoolean()
        .toHtOptional() else null.toHtOptional(),
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) powerManager.isRebootingUserspaceSupported.toHtBoolean()
        .toHtOptional() else null.toHtOptional(),
    powerManager.isScreenOn.toHtBoolean(),
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) powerManager.isSustainedPerformanceModeSupported.toHtBoolean()
        .toHtOptional() else null.toHtOptional()
)
