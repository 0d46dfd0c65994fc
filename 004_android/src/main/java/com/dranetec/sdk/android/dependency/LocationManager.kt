/*
 * Resolves the platform LocationManager from the application context and keeps the first
 * successful result in a file-level variable. Every step yields a Result, so a failed context
 * lookup, a failed system call or a service of the wrong class comes back as an AndroidError.
 */
package com.dranetec.sdk.android.dependency

import android.content.Context
import android.location.LocationManager
import com.dranetec.sdk.android.Result
import com.dranetec.sdk.android.runtime.callSystemApi
import com.dranetec.sdk.android.types.AndroidError
import com.dranetec.sdk.android.types.AndroidSystemApi
import com.dranetec.sdk.android.types.ClassName
import com.dranetec.sdk.android.types.ServiceName
import com.dranetec.sdk.android.types.toHtString

// Reused only after a successful lookup; failures are retried on the next call.
private var _locationManager: Result<LocationManager, AndroidError> =
    Result.Failure(AndroidError.NullResult(AndroidSystemApi.LocationManager))

fun getLocationManager() = getLocationManager(::getApplicationContext)

fun getLocationManager(applicationContext: () -> Result<Context, AndroidError>): Result<LocationManager, AndroidError> {
    if (_locationManager is Result.Success) {
        return _locationManager
    }
    val serviceName = Context.LOCATION_SERVICE
    // Whatever this chain ends with, success or failure, is written to the cached variable by the
    // trailing also.
    return applicationContext().flatMap { context ->
        callSystemApi(
            systemApi = AndroidSystemApi.GetSystemService(
                serviceName = ServiceName(serviceName.toHtString())
            )
        ) {
            context.getSystemService(serviceName)
        }.flatMap {
            // A service object of another class becomes WrongSystemServiceType, carrying that
            // object's runtime class name.
            when (it) {
                is LocationManager -> Result.Success(it)
                else -> Result.Failure(
                    AndroidError.WrongSystemServiceType(
                        serviceName = ServiceName(serviceName.toHtString()),
                        className = ClassName(it.javaClass.name.toHtString())
                    )
                )
            }
        }
    }.also { _locationManager = it }
}
