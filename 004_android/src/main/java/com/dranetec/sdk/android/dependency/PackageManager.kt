/*
 * Obtains the PackageManager from the application context and keeps the first successful result
 * for reuse; a failed attempt is recorded, but the next call tries again.
 */
package com.dranetec.sdk.android.dependency

import android.content.Context
import android.content.pm.PackageManager
import com.dranetec.sdk.android.Result
import com.dranetec.sdk.android.Result.Failure
import com.dranetec.sdk.android.Result.Success
import com.dranetec.sdk.android.runtime.callSystemApi
import com.dranetec.sdk.android.types.AndroidError
import com.dranetec.sdk.android.types.AndroidError.NullResult
import com.dranetec.sdk.android.types.AndroidSystemApi

private var _packageManager: Result<PackageManager, AndroidError> =
    Failure(NullResult(AndroidSystemApi.PackageManager))

internal fun getPackageManager(): Result<PackageManager, AndroidError> =
    getPackageManager(::getApplicationContext)

/**
 * The no-argument overload passes getApplicationContext; once a Success is cached, the supplier is
 * not called.
 */
internal fun getPackageManager(
    applicationContext: () -> Result<Context, AndroidError>
): Result<PackageManager, AndroidError> {
    return if (_packageManager is Success) {
        _packageManager
    } else {
        applicationContext().flatMap { context ->
            callSystemApi(AndroidSystemApi.ContextGetPackageManager) {
                context.packageManager
            }
        }.also {
            // A failure written here is only returned this once, because the next call recomputes
            // anything that is not a Success.
            _packageManager = it
        }
    }
}
