/*
 * Fetches the power service from the application context and checks that the returned object is a
 * PowerManager before caching it. Any other object becomes a WrongSystemServiceType failure
 * carrying the service name and the object's actual class name. Only a Success is reused, and
 * failures are recomputed on the next call.
 */
package com.dranetec.sdk.android.dependency

import android.content.Context
import android.os.PowerManager
import com.dranetec.sdk.android.Result
import com.dranetec.sdk.android.Result.Failure
import com.dranetec.sdk.android.Result.Success
import com.dranetec.sdk.android.runtime.callSystemApi
import com.dranetec.sdk.android.types.AndroidError
import com.dranetec.sdk.android.types.AndroidError.NullResult
import com.dranetec.sdk.android.types.AndroidError.WrongSystemServiceType
import com.dranetec.sdk.android.types.AndroidSystemApi
import com.dranetec.sdk.android.types.ClassName
import com.dranetec.sdk.android.types.ServiceName
import com.dranetec.sdk.android.types.toHtString

private var _powerManager: Result<PowerManager, AndroidError> =
    Failure(NullResult(AndroidSystemApi.PowerManager))

internal fun getPowerManager(): Result<PowerManager, AndroidError> =
    getPowerManager(::getApplicationContext)

internal fun getPowerManager(
    applicationContext: () -> Result<Context, AndroidError>
): Result<PowerManager, AndroidError> {
    // The same constant names the service both in the lookup and in the error tags.
    val serviceName = Context.POWER_SERVICE
    return if (_powerManager is Success) {
        _powerManager
    } else {
        applicationContext().flatMap { context ->
            callSystemApi(
                AndroidSystemApi.GetSystemService(
                    ServiceName(serviceName.toHtString())
                )
            ) {
                context.getSystemService(serviceName)
            }
        }.flatMap {
            // getSystemService returns an untyped object, so this check is what lets the result be
            // typed as PowerManager.
            if (it is PowerManager) {
                Success(it)
            } else {
                Failure(
                    WrongSystemServiceType(
                        ServiceName(serviceName.toHtString()),
                        ClassName(it.javaClass.name.toHtString())
                    )
                )
            }
        }.also {
            _powerManager = it
        }
    }
}
