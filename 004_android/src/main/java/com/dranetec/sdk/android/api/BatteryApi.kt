/*
 * Builds a battery snapshot from two sources: integer properties of BatteryManager and extras of
 * the sticky ACTION_BATTERY_CHANGED intent. Each platform read runs inside callSystemApi or
 * callSystemApiNullable, tagged with the AndroidSystemApi it touches, and yields a Result with
 * AndroidError. The entry point first resolves the application context and the battery manager. It
 * then reads capacity and status, fetches the intent, and passes everything to
 * createBatteryStatus. A field stays absent when the API level, the intent or the extra does not
 * provide it.
 */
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
 * Binds the overload below to the real dependency getters.
 */
fun getBatteryStatus(): Result<HTOptional<BatteryStatus>, AndroidError> =
    getBatteryStatus(
        getApplicationContext = ::getApplicationContext,
        getBatteryManager = ::getBatteryManager,
    )

/**
 * Callers can supply their own getters for the context and the battery manager. A null battery
 * manager skips every read, so the value becomes an empty optional rather than an AndroidError.
 */
fun getBatteryStatus(
    getApplicationContext: () -> Result<Context, AndroidError> = ::getApplicationContext,
    getBatteryManager: () -> Result<BatteryManager?, AndroidError> = ::getBatteryManager,
): Result<HTOptional<BatteryStatus>, AndroidError> = zip(
    getApplicationContext(), getBatteryManager()
).flatMap { (applicationContext, batteryManagerNullable) ->
    (batteryManagerNullable?.let { batteryManager ->
        val capacityResult = (
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // BATTERY_PROPERTY_CAPACITY needs API 21 (LOLLIPOP). On older devices the null
                // else branch becomes a null capacity through toNullableResult.
                callSystemApi(
                    AndroidSystemApi.BatteryManagerGetIntProperty(
                        BatteryManager.BATTERY_PROPERTY_CAPACITY.toHtInt(),
                    )
                ) {
                    BatteryStatusCapacity(
                        (
                            batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY)
                        ).toHtInt()
                    )
                }
            } else null
        ).toNullableResult()
        val statusResult = (
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // BATTERY_PROPERTY_STATUS needs API 26 (O). On API 21 to 25, capacity is read but
                // status stays null.
                callSystemApi(
                    AndroidSystemApi.BatteryManagerGetIntProperty(
                        BatteryManager.BATTERY_PROPERTY_STATUS.toHtInt(),
                    )
                ) {
                    BatteryStatusStatus(
                        (
                            batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_STATUS)
                        ).toHtInt()
                    )
                }
            } else null
        ).toNullableResult()
        val intentFilter = IntentFilter(Intent.ACTION_BATTERY_CHANGED)
        // A null receiver only reads the sticky battery intent
        val batteryStatusIntentResult = callSystemApiNullable(AndroidSystemApi.RegisterReceiver) {
            // The return value is the current sticky intent or null, not a registration. No
            // unregisterReceiver call is therefore paired with it.
            applicationContext.registerReceiver(
                null,
                intentFilter,
            )
        }
        // The zip yields capacity before status, but createBatteryStatus takes status first. The
        // destructured names keep the two in their correct places.
        zip(capacityResult, statusResult, batteryStatusIntentResult).flatMap {
            (capacity, status, batteryStatusIntent) ->
            createBatteryStatus(status, capacity, batteryStatusIntent)
        }
    }).toNullableResult().map { it.toHtOptional() }
}

/**
 * When the sticky intent is null, only capacity and status are filled and the result is a Success.
 * Otherwise six extras are read, each in its own wrapped call. The snapshot is built only after
 * all six results are zipped.
 */
private fun createBatteryStatus(
    status: BatteryStatusStatus?,
    capacity: BatteryStatusCapacity?,
    batteryStatusIntent: Intent?,
): Result<BatteryStatus, AndroidError> = batteryStatusIntent?.let { intent ->
    val legacyStatusResult = callSystemApiNullable(
        AndroidSystemApi.IntentGetIntExtra("status".toHtString())
    ) {
        // A null from getIntExtraNullable leaves legacyStatus absent rather than defaulting it to
        // a number. The same rule holds for the other five extras.
        intent.getIntExtraNullable("status")?.let { BatteryStatusLegacyStatus(it.toHtInt()) }
    }
    val healthResult = callSystemApiNullable(
        AndroidSystemApi.IntentGetIntExtra("health".toHtString())
    ) {
        intent.getIntExtraNullable("health")?.let { BatteryStatusHealth(it.toHtInt()) }
    }
    val isPluggedResult = callSystemApiNullable(
        AndroidSystemApi.IntentGetIntExtra("plugged".toHtString())
    ) {
        intent.getIntExtraNullable("plugged")?.let { BatteryStatusIsPlugged(it.toHtInt()) }
    }
    val isPresentResult = callSystemApiNullable(
        AndroidSystemApi.IntentGetBooleanExtra("present".toHtString())
    ) {
        intent.getBooleanExtraNullable("present")?.let { BatteryStatusIsPresent(it.toHtBoolean()) }
    }
    val levelResult = callSystemApiNullable(
        AndroidSystemApi.IntentGetIntExtra("level".toHtString())
    ) {
        intent.getIntExtraNullable("level")?.let { BatteryStatusLevel(it.toHtInt()) }
    }
    val scaleResult = callSystemApiNullable(
        AndroidSystemApi.IntentGetIntExtra("scale".toHtString())
    ) {
        intent.getIntExtraNullable("scale")?.let { BatteryStatusScale(it.toHtInt()) }
    }
    // The zip order (health, plugged, present, legacyStatus, level, scale) differs from the read
    // order. The lambda's destructuring names map each position back to its field.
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
 * This overload differs from the one above by parameter count and types. Its eight nullable
 * arguments follow the order capacity, legacyStatus, level, health, isPlugged, isPresent, scale,
 * status. Each argument is turned into an HTOptional, so a null becomes an empty field instead of
 * an error.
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
    capacity = capacity.toHtOptional(),
    health = health.toHtOptional(),
    legacyStatus = legacyStatus.toHtOptional(),
    level = level.toHtOptional(),
    isPlugged = isPlugged.toHtOptional(),
    isPresent = isPresent.toHtOptional(),
    scale = scale.toHtOptional(),
    status = status.toHtOptional(),
)

/**
 * Reads the status property inside callSystemApi under the BatteryManagerGetBatteryStatus tag. The
 * optional is empty below API 26, and toHtResult converts the outcome.
 */
@Suppress("unused")
private fun getBatteryStatusField(
    batteryManager: BatteryManager,
) = (
    callSystemApi(AndroidSystemApi.BatteryManagerGetBatteryStatus) {
        (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_STATUS).toHtInt()
        } else null).toHtOptional()
    }
).toHtResult()
