package com.dranetec.sdk.android.api

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager
import android.os.Build
import com.dranetec.sdk.android.Result
import com.dranetec.sdk.android.dependency.getApplicationContext
import com.dranetec.sdk.android.dependency.getBatteryManager
import com.dranetec.sdk.android.runtime.callSystemApi
import com.dranetec.sdk.android.runtime.callSystemApiNullable
import com.dranetec.sdk.android.toNullableResult
import com.dranetec.sdk.android.types.AndroidError
import com.dranetec.sdk.android.types.AndroidSystemApi
import com.dranetec.sdk.android.types.BatteryStatus
import com.dranetec.sdk.android.types.BatteryStatusCapacity
import com.dranetec.sdk.android.types.BatteryStatusHealth
import com.dranetec.sdk.android.types.BatteryStatusIsPlugged
import com.dranetec.sdk.android.types.BatteryStatusIsPresent
import com.dranetec.sdk.android.types.BatteryStatusLegacyStatus
import com.dranetec.sdk.android.types.BatteryStatusLevel
import com.dranetec.sdk.android.types.BatteryStatusScale
import com.dranetec.sdk.android.types.BatteryStatusStatus
import com.dranetec.sdk.android.types.HTOptional
import com.dranetec.sdk.android.types.toHtBoolean
import com.dranetec.sdk.android.types.toHtInt
import com.dranetec.sdk.android.types.toHtOptional
import com.dranetec.sdk.android.types.toHtResult
import com.dranetec.sdk.android.types.toHtString
import com.dranetec.sdk.android.util.getBooleanExtraNullable
import com.dranetec.sdk.android.util.getIntExtraNullable
import com.dranetec.sdk.android.util.zip.zip

/**
 * This entry point uses the real context and BatteryManager lookups. The overload below lets
 * callers pass their own.
 */
fun getBatteryStatus(): Result<HTOptional<BatteryStatus>, AndroidError> =
    getBatteryStatus(
        getApplicationContext = ::getApplicationContext,
        getBatteryManager = ::getBatteryManager,
    )

/**
 * A null BatteryManager yields Success with an empty optional. An error from either lookup, or
 * from any later call, fails the whole result.
 */
fun getBatteryStatus(
    getApplicationContext: () -> Result<Context, AndroidError> = ::getApplicationContext,
    getBatteryManager: () -> Result<BatteryManager?, AndroidError> = ::getBatteryManager,
): Result<HTOptional<BatteryStatus>, AndroidError> = zip(
    getApplicationContext(), getBatteryManager()
).flatMap { (applicationContext, batteryManagerNullable) ->
    toNullableResult(batteryManagerNullable?.let { batteryManager ->
        val capacityResult = toNullableResult(
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // getIntProperty exists from API 21. Below that, capacity stays null and does not
                // fail the read.
                callSystemApi(
                    AndroidSystemApi.BatteryManagerGetIntProperty(
                        toHtInt(BatteryManager.BATTERY_PROPERTY_CAPACITY),
                    )
                ) {
                    BatteryStatusCapacity(
                        toHtInt(
                            batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY)
                        )
                    )
                }
            } else null
        )
        // BATTERY_PROPERTY_STATUS needs API 26. Older devices get a null status instead of an
        // error.
        val statusResult = toNullableResult(
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                callSystemApi(
                    AndroidSystemApi.BatteryManagerGetIntProperty(
                        toHtInt(BatteryManager.BATTERY_PROPERTY_STATUS),
                    )
                ) {
                    BatteryStatusStatus(
                        toHtInt(
                            batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_STATUS)
                        )
                    )
                }
            } else null
        )
        val intentFilter = IntentFilter(Intent.ACTION_BATTERY_CHANGED)
        // A null receiver only reads the sticky battery intent
        val batteryStatusIntentResult = callSystemApiNullable(AndroidSystemApi.RegisterReceiver) {
            applicationContext.registerReceiver(
                null,
                intentFilter,
            )
        }
        // Only these three results can fail here. A null sticky intent still produces a status
        // with just capacity and status set.
        zip(capacityResult, statusResult, batteryStatusIntentResult).flatMap {
            (capacity, status, batteryStatusIntent) ->
            createBatteryStatus(status, capacity, batteryStatusIntent)
        }
    }).map { toHtOptional(it) }
}

/**
 * Without an intent, every extra-based field is left empty and the result is always Success.
 */
private fun createBatteryStatus(
    status: BatteryStatusStatus?,
    capacity: BatteryStatusCapacity?,
    batteryStatusIntent: Intent?,
): Result<BatteryStatus, AndroidError> = batteryStatusIntent?.let { intent ->
    val legacyStatusResult = callSystemApiNullable(
        AndroidSystemApi.IntentGetIntExtra(toHtString("status"))
    ) {
        // Each extra is read on its own, so a null read leaves only its own field empty.
        getIntExtraNullable(intent, "status")?.let { BatteryStatusLegacyStatus(toHtInt(it)) }
    }
    val healthResult = callSystemApiNullable(
        AndroidSystemApi.IntentGetIntExtra(toHtString("health"))
    ) {
        getIntExtraNullable(intent, "health")?.let { BatteryStatusHealth(toHtInt(it)) }
    }
    val isPluggedResult = callSystemApiNullable(
        AndroidSystemApi.IntentGetIntExtra(toHtString("plugged"))
    ) {
        getIntExtraNullable(intent, "plugged")?.let { BatteryStatusIsPlugged(toHtInt(it)) }
    }
    val isPresentResult = callSystemApiNullable(
        AndroidSystemApi.IntentGetBooleanExtra(toHtString("present"))
    ) {
        getBooleanExtraNullable(intent, "present")?.let { BatteryStatusIsPresent(toHtBoolean(it)) }
    }
    // Level and scale are kept raw. For example, level 45 with scale 100 means 45% charged.
    val levelResult = callSystemApiNullable(
        AndroidSystemApi.IntentGetIntExtra(toHtString("level"))
    ) {
        getIntExtraNullable(intent, "level")?.let { BatteryStatusLevel(toHtInt(it)) }
    }
    val scaleResult = callSystemApiNullable(
        AndroidSystemApi.IntentGetIntExtra(toHtString("scale"))
    ) {
        getIntExtraNullable(intent, "scale")?.let { BatteryStatusScale(toHtInt(it)) }
    }
    // Destructuring is by position, so the names in the lambda must follow this zip order, not the
    // order of the call below.
    zip(
        healthResult,
        isPluggedResult,
        isPresentResult,
        legacyStatusResult,
        levelResult,
        scaleResult,
    ).map { (health, isPlugged, isPresent, legacyStatus, level, scale) ->
        createBatteryStatus(
            capacity,
            legacyStatus,
            level,
            health,
            isPlugged,
            isPresent,
            scale,
            status,
        )
    }
} ?: Result.Success(
    createBatteryStatus(
    capacity,
    null,
    null,
    null,
    null,
    null,
    null,
    status,
))

/**
 * Each null argument becomes an empty optional in the built status.
 */
private fun createBatteryStatus(
    capacity: BatteryStatusCapacity?,
    legacyStatus: BatteryStatusLegacyStatus?,
    level: BatteryStatusLevel?,
    health: BatteryStatusHealth?,
    isPlugged: BatteryStatusIsPlugged?,
    isPresent: BatteryStatusIsPresent?,
    scale: BatteryStatusScale?,
    status: BatteryStatusStatus?,
): BatteryStatus = BatteryStatus(
    capacity = toHtOptional(capacity),
    health = toHtOptional(health),
    legacyStatus = toHtOptional(legacyStatus),
    level = toHtOptional(level),
    isPlugged = toHtOptional(isPlugged),
    isPresent = toHtOptional(isPresent),
    scale = toHtOptional(scale),
    status = toHtOptional(status),
)

@Suppress("unused")
private fun getBatteryStatusField(
    batteryManager: BatteryManager,
) = toHtResult(
    callSystemApi(AndroidSystemApi.BatteryManagerGetBatteryStatus) {
        // Below API 26 this gives an empty optional rather than an error.
        toHtOptional(if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            toHtInt(batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_STATUS))
        } else null)
    }
)
