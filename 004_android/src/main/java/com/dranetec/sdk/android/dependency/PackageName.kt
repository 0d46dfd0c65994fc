/*
 * Reads the app's package name from the application context, reuses the first successful value on
 * later calls and retries after any failure.
 */
package com.dranetec.sdk.android.dependency

import android.content.Context
import com.dranetec.sdk.android.Result
import com.dranetec.sdk.android.Result.Failure
import com.dranetec.sdk.android.Result.Success
import com.dranetec.sdk.android.runtime.callSystemApi
import com.dranetec.sdk.android.types.AndroidError
import com.dranetec.sdk.android.types.AndroidError.NullResult
import com.dranetec.sdk.android.types.AndroidSystemApi

private var _packageName: Result<String, AndroidError> =
    Failure(NullResult(AndroidSystemApi.PackageName))

internal fun getPackageName(): Result<String, AndroidError> =
    getPackageName(::getApplicationContext)

/**
 * Once a Success is cached, the supplier is not called, so a different context passed later has no
 * effect.
 */
internal fun getPackageName(
    applicationContext: () -> Result<Context, AndroidError>
): Result<String, AndroidError> {
    return if (_packageName is Success) {
        _packageName
    } else {
        applicationContext().flatMap { context ->
            callSystemApi(AndroidSystemApi.ContextGetPackageName) {
                context.packageName
            }
        }.also {
            _packageName = it
        }
    }
}
