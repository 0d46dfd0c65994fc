/*
 * Caches the TelephonyManager lookup in a file-level variable. A successful result is returned as
 * is on later calls. A failure is also stored, but the next call tries the lookup again.
 */
package com.dranetec.sdk.android.dependency

import android.content.Context
import android.telephony.TelephonyManager
import com.dranetec.sdk.android.Result
import com.dranetec.sdk.android.types.AndroidError
import com.dranetec.sdk.android.types.AndroidSystemApi

/**
 * Starts as a NullResult failure, so the first call always performs the lookup.
 */
private var _telephonyManager: Result<TelephonyManager, AndroidError> =
    Result.Failure(
        AndroidError.NullResult(
            AndroidSystemApi.TelephonyManager
        )
    )

internal fun getTelephonyManager(): Result<TelephonyManager, AndroidError> {
    return getTelephonyManager {
        getApplicationContext()
    }
}

internal fun getTelephonyManager(applicationContext: () -> Result<Context, AndroidError>): Result<TelephonyManager, AndroidError> {
    return if (_telephonyManager is Result.Success) {
        _telephonyManager
    } else {
        getSystemService<TelephonyManager>(
            applicationContext,
            Context.TELEPHONY_SERVICE
        ).also {
            // Overwrites the cache with whatever came back, including a new failure.
            _telephonyManager = it
        }
    }
}
