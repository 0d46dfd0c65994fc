/*
 * Resolves and memoizes the BatteryManager service with the same lookup pattern as the other
 * dependency functions, but the result type is nullable. On API levels below Lollipop the lookup
 * is skipped and Success(null) is returned.
 */
package com.dranetec.sdk.android.dependency

import android.content.Context
import android.os.BatteryManager
import android.os.Build
import com.dranetec.sdk.android.Result
import com.dranetec.sdk.android.runtime.callSystemApi
import com.dranetec.sdk.android.types.AndroidError
import com.dranetec.sdk.android.types.AndroidSystemApi
import com.dranetec.sdk.android.types.ClassName
import com.dranetec.sdk.android.types.ServiceName
import com.dranetec.sdk.android.types.toHtString

/**
 * Nullable. Available if [Build.VERSION.SDK_INT] >= [Build.VERSION_CODES.LOLLIPOP]
 */
internal fun getBatteryManager(): Result<BatteryManager?, AndroidError> {
    return getBatteryManager { getApplicationContext() }
}

private var _batteryManager: Result<BatteryManager?, AndroidError> =
    Result.Failure(AndroidError.NullResult(AndroidSystemApi.BatteryManager))

internal fun getBatteryManager(applicationContext: () -> Result<Context, AndroidError>): Result<BatteryManager?, AndroidError> {
    // A stored Success, including the pre-Lollipop Success(null), short-circuits every later call.
    // A stored Failure is retried.
    if (_batteryManager is Result.Success) return _batteryManager
    val serviceName = "batterymanager"

    // The lookup runs only from Lollipop on, so older devices never touch the context or the
    // service. Callers must treat null as unavailable rather than as an error.
    val result = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
        applicationContext()
            .flatMap { context ->
                callSystemApi(AndroidSystemApi.GetSystemService(ServiceName(serviceName.toHtString()))) {
                    context.getSystemService(serviceName)
                }.flatMap { systemService: Any ->
                    if (systemService is BatteryManager) Result.Success(systemService)
                    else Result.Failure(
                        AndroidError.WrongSystemServiceType(
                            ServiceName(serviceName.toHtString()),
                            className = ClassName(systemService.javaClass.name.toHtString())
                        )
                    )
                }
            }
    else Result.Success(null)

    // The result is stored whether or not it failed, replacing the initial NullResult failure.
    return result.also { _batteryManager = it }
}
