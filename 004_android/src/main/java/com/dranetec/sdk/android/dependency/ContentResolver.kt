/*
 * Obtains the ContentResolver from the application context through callSystemApi and memoizes it
 * in a file-level Result. Unlike the system-service lookups, there is no type check, because the
 * property is already typed.
 */
package com.dranetec.sdk.android.dependency

import android.content.ContentResolver
import android.content.Context
import com.dranetec.sdk.android.Result
import com.dranetec.sdk.android.runtime.callSystemApi
import com.dranetec.sdk.android.types.AndroidError
import com.dranetec.sdk.android.types.AndroidSystemApi

private var _contentResolver: Result<ContentResolver, AndroidError> =
    Result.Failure(AndroidError.NullResult(AndroidSystemApi.ContentResolver))

internal fun getContentResolver(): Result<ContentResolver, AndroidError> {
    return getContentResolver { getApplicationContext() }
}

internal fun getContentResolver(applicationContext: () -> Result<Context, AndroidError>): Result<ContentResolver, AndroidError> {
    // Only a Success is reused, so a failed context lookup is retried on the next call.
    if (_contentResolver is Result.Success) return _contentResolver
    return applicationContext().flatMap { context ->
        callSystemApi(AndroidSystemApi.ContextGetContentResolver) {
            context.contentResolver
        }
    }.also { _contentResolver = it }
}
