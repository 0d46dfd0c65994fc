/*
 * Resolves the SENSOR_SERVICE system service from an application-context supplier and memoises the
 * outcome in _sensorManager. The context lookup, the getSystemService call and a type check are
 * chained with flatMap, so the first failure ends the chain and becomes the returned value.
 */
package com.dranetec.sdk.android.dependency

import android.content.Context
import android.hardware.SensorManager
import com.dranetec.sdk.android.Result
import com.dranetec.sdk.android.runtime.callSystemApi
import com.dranetec.sdk.android.types.AndroidError
import com.dranetec.sdk.android.types.AndroidSystemApi
import com.dranetec.sdk.android.types.ClassName
import com.dranetec.sdk.android.types.ServiceName
import com.dranetec.sdk.android.types.toHtString

// Cached once it succeeds; a failure is retried on the next call.
private var _sensorManager: Result<SensorManager, AndroidError> = Result.Failure(
        AndroidError.NullResult(AndroidSystemApi.GetSystemService(ServiceName(Context.SENSOR_SERVICE.toHtString())))
)

@JvmOverloads
fun getSensorManager(applicationContext: () -> Result<Context, AndroidError> = ::getApplicationContext): Result<SensorManager, AndroidError> =
        when (_sensorManager) {
            is Result.Success -> _sensorManager
            else -> {
                val serviceName = Context.SENSOR_SERVICE
                val sensorManager = applicationContext().flatMap {
                    callSystemApi(
                            AndroidSystemApi.GetSystemService(ServiceName(serviceName.toHtString()))
                    ) {
                        it.getSystemService(serviceName)
                    }.flatMap { m ->
                        if (m is SensorManager) Result.Success(m) else {
                            // A service object of another class is not cast. It is reported with
                            // its runtime class name, so this path cannot throw a
                            // ClassCastException.
                            Result.Failure(AndroidError.WrongSystemServiceType(
                                    ServiceName(serviceName.toHtString()),
                                    ClassName(m.javaClass.name.toHtString())
                            ))
                        }
                    }
                }
                // Failures are stored too, replacing the placeholder. They are still retried on
                // the next call, because only a Success returns early.
                _sensorManager = sensorManager
                _sensorManager
            }
        }
