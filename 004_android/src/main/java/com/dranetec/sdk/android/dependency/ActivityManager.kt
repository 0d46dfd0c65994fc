/*
 * Looks up the platform ActivityManager from the application context and memoizes it in a
 * file-level Result. Only a Success is reused. A Failure is stored too, but the next call runs the
 * lookup again, so a call made before any context is available does not stick.
 */
package com.dranetec.sdk.android.dependency

import android.app.ActivityManager
import android.content.Context
import com.dranetec.sdk.android.Result
import com.dranetec.sdk.android.runtime.callSystemApi
import com.dranetec.sdk.android.types.AndroidError
import com.dranetec.sdk.android.types.AndroidSystemApi
import com.dranetec.sdk.android.types.ClassName
import com.dranetec.sdk.android.types.ServiceName
import com.dranetec.sdk.android.types.toHtString

internal fun getActivityManager(): Result<ActivityManager, AndroidError> {
    return getActivityManager { getApplicationContext() }
}

/**
 * Starts as a NullResult failure, so the first call always goes through the lookup.
 */
private var _activityManager: Result<ActivityManager, AndroidError> =
    Result.Failure(AndroidError.NullResult(AndroidSystemApi.ActivityManager))

internal fun getActivityManager(applicationContext: () -> Result<Context, AndroidError>): Result<ActivityManager, AndroidError> {
    if (_activityManager is Result.Success) return _activityManager
    val serviceName = "activity"
    return applicationContext()
        .flatMap { context ->
            callSystemApi(AndroidSystemApi.GetSystemService(ServiceName(serviceName.toHtString()))) {
                // The returned object is checked against ActivityManager. Any other type becomes
                // WrongSystemServiceType, which carries that object's runtime class name.
                context.getSystemService(serviceName)
            }.flatMap { systemService: Any ->
                if (systemService is ActivityManager) Result.Success(systemService)
                else Result.Failure(
                    AndroidError.WrongSystemServiceType(
                        ServiceName(serviceName.toHtString()),
                        className = ClassName(systemService.javaClass.name.toHtString())
                    )
                )
            }
        }.also { _activityManager = it }
}
