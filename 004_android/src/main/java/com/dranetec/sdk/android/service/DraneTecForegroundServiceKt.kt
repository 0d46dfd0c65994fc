/*
 * Starts or stops the foreground service by getting the application context, building a service
 * intent tagged with a start or stop call ID made from the raw bytes, and sending it with a start
 * call that depends on the Android version. Both public entry points return a Result: the context
 * lookup is chained with flatMap, and the intent work runs inside tryAsResult, whose Result is
 * returned.
 */
package com.dranetec.sdk.android.service

import android.content.Context
import android.content.Intent
import android.os.Build
import com.dranetec.sdk.android.Result
import com.dranetec.sdk.android.dependency.getApplicationContext
import com.dranetec.sdk.android.runtime.tryAsResult
import com.dranetec.sdk.android.types.AndroidError
import com.dranetec.sdk.android.types.AndroidShellStartForegroundServiceInternalCallId
import com.dranetec.sdk.android.types.AndroidShellStopForegroundServiceInternalCallId
import com.dranetec.sdk.android.types.HTByteArray

/**
 * Forwards to the overload that takes a context supplier, passing the SDK's own context getter.
 */
fun startForegroundService(
    internalCallID: ByteArray,
): Result<Unit, AndroidError> = startForegroundService(internalCallID, ::getApplicationContext)

/**
 * The supplier parameter lets the caller replace where the Context comes from, and the raw
 * ByteArray is wrapped in HTByteArray before it is attached to the intent.
 */
fun startForegroundService(
    internalCallID: ByteArray,
    getApplicationContext: () -> Result<Context, AndroidError> = ::getApplicationContext
): Result<Unit, AndroidError> {
    return getApplicationContext().flatMap { applicationContext ->
        tryAsResult {
            val serviceIntent = DraneTecForegroundService.getIntent(
                applicationContext,
                AndroidShellStartForegroundServiceInternalCallId(HTByteArray(internalCallID))
            )

            startForegroundService(applicationContext, serviceIntent)
        }
    }
}

fun stopForegroundService(
    internalCallID: ByteArray,
): Result<Unit, AndroidError> = stopForegroundService(internalCallID, ::getApplicationContext)


fun stopForegroundService(
    internalCallID: ByteArray,
    getApplicationContext: () -> Result<Context, AndroidError> = ::getApplicationContext
): Result<Unit, AndroidError> {
    return getApplicationContext().flatMap { applicationContext ->
        tryAsResult {
            val serviceIntent = DraneTecForegroundService.getIntent(
                applicationContext,
                AndroidShellStopForegroundServiceInternalCallId(HTByteArray(internalCallID))
            )

            // Stopping also goes through a service start: the stop request reaches the service as
            // an intent carrying the stop call ID, not through stopService.
            startForegroundService(applicationContext, serviceIntent)
        }
    }
}

private fun startForegroundService(applicationContext: Context, serviceIntent: Intent) {
    // From Android 8.0 (API 26), startForegroundService is used, which obliges the service to call
    // startForeground shortly afterwards; older versions accept plain startService.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        applicationContext.startForegroundService(serviceIntent)
    } else {
        applicationContext.startService(serviceIntent)
    }
}
