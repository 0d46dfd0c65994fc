package com.dranetec.sdk.android.types

import java.nio.ByteBuffer

/**
 * `PowerManager` helpful information
 */
data class AndroidPowerManagerStatus(
    /**
     * Battery discharge prediction
     */
    val batteryDischargePrediction: HTOptional<HTLong>,
    /**
     * Current device thermal status
     */
    val currentThermalStatus: HTOptional<HTInt>,
    /**
     * Get the low power state for location mode
     */
    val locationPowerSaveMode: HTOptional<HTInt>,
    /**
     * Whether [batteryDischargePrediction] personalized
     */
    val isBatteryDischargePredictionPersonalized: HTOptional<HTBoolean>,
    /**
     * Whether device idle mode is currently on
     */
    val isDeviceIdleMode: HTOptional<HTBoolean>,
    /**
     * Whether device light idle mode is currently on
     */
    val isDeviceLightIdleMode: HTOptional<HTBoolean>,
    /**
     * Whether the given application package name on the device is whitelisted to ignore battery optimizations. Apps can
     * use this to determine if they are whitelisted.
     */
    val isIgnoringBatteryOptimizations: HTOptional<HTBoolean>,
    /**
     * Is the display hosting the keyguard interactive?
     */
    val isInteractive: HTOptional<HTBoolean>,
    /**
     * Whether low-power standby mode is enabled.
     */
    val isLowPowerStandbyEnabled: HTOptional<HTBoolean>,
    /**
     * Is the system in power save mode?
     */
    val isPowerSaveMode: HTOptional<HTBoolean>,
    /**
     * Indicates whether the device supports diverting actions to user space when rebooting the device.
     */
    val isRebootingUserspaceSupported: HTOptional<HTBoolean>,
    /**
     * Returns true if the device is in an interactive state.
     */
    val isScreenOn: HTBoolean,
    /**
     * If this device supports sustained performance mode
     */
    val isSustainedPerformanceModeSupported: HTOptional<HTBoolean>
) : HTPrintable {
    object Parser : com.dranetec.sdk.android.types.Parser<AndroidPowerManagerStatus> {
        /**
         * Fields are read by position with no names or tags, so this order must match print
         * exactly. Reordering, inserting or removing a field shifts every later value.
         */
        override fun parse(buffer: ByteBuffer): AndroidPowerManagerStatus =
            AndroidPowerManagerStatus(
                batteryDischargePrediction = HTOptional.Parser(HTLong.Parser).parse(buffer),
                currentThermalStatus = HTOptional.Parser(HTInt.Parser).parse(buffer),
                locationPowerSaveMode = HTOptional.Parser(HTInt.Parser).parse(buffer),
                isBatteryDischargePredictionPersonalized = HTOptional.Parser(HTBoolean.Parser).parse(buffer),
                isDeviceIdleMode = HTOptional.Parser(HTBoolean.Parser).parse(buffer),
                isDeviceLightIdleMode = HTOptional.Parser(HTBoolean.Parser).parse(buffer),
                isIgnoringBatteryOptimizations = HTOptional.Parser(HTBoolean.Parser).parse(buffer),
                isInteractive = HTOptional.Parser(HTBoolean.Parser).parse(buffer),
                isLowPowerStandbyEnabled = HTOptional.Parser(HTBoolean.Parser).parse(buffer),
                isPowerSaveMode = HTOptional.Parser(HTBoolean.Parser).parse(buffer),
                isRebootingUserspaceSupported = HTOptional.Parser(HTBoolean.Parser).parse(buffer),
                isScreenOn = HTBoolean.Parser.parse(buffer),
                isSustainedPerformanceModeSupported = HTOptional.Parser(HTBoolean.Parser).parse(buffer)
            )
    }

    /**
     * Must equal the sum of what print writes, field by field. A buffer sized from this total
     * would otherwise overflow or keep unused bytes.
     */
    override fun byteCount(): Int =
        batteryDischargePrediction.byteCount() +
        currentThermalStatus.byteCount() +
        locationPowerSaveMode.byteCount() +
        isBatteryDischargePredictionPersonalized.byteCount() +
        isDeviceIdleMode.byteCount() +
        isDeviceLightIdleMode.byteCount() +
        isIgnoringBatteryOptimizations.byteCount() +
        isInteractive.byteCount() +
        isLowPowerStandbyEnabled.byteCount() +
        isPowerSaveMode.byteCount() +
        isRebootingUserspaceSupported.byteCount() +
        isScreenOn.byteCount() +
        isSustainedPerformanceModeSupported.byteCount()

    /**
     * Writes in the same order as the constructor and Parser. The buffer needs at least
     * byteCount() bytes remaining.
     */
    override fun print(buffer: ByteBuffer) {
        batteryDischargePrediction.print(buffer)
        currentThermalStatus.print(buffer)
        locationPowerSaveMode.print(buffer)
        isBatteryDischargePredictionPersonalized.print(buffer)
        isDeviceIdleMode.print(buffer)
        isDeviceLightIdleMode.print(buffer)
        isIgnoringBatteryOptimizations.print(buffer)
        isInteractive.print(buffer)
        isLowPowerStandbyEnabled.print(buffer)
        isPowerSaveMode.print(buffer)
        isRebootingUserspaceSupported.print(buffer)
        // Only isScreenOn is written without the HTOptional wrapper, so it must be read back as a
        // bare HTBoolean at this position.
        isScreenOn.print(buffer)
        isSustainedPerformanceModeSupported.print(buffer)
    }
}
