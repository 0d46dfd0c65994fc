/*
 * Looks up the device's default step-counter sensor through a SensorManager supplier and memoises
 * it in _stepCounterSensor. The getDefaultSensor call is wrapped by callSystemApiNullable.
 */
package com.dranetec.sdk.android.dependency

import android.hardware.Sensor
import android.hardware.SensorManager
import com.dranetec.sdk.android.Result
import com.dranetec.sdk.android.runtime.callSystemApiNullable
import com.dranetec.sdk.android.types.AndroidError
import com.dranetec.sdk.android.types.AndroidSystemApi

// Cached once it succeeds; only updated when a sensor manager was obtained.
private var _stepCounterSensor: Result<Sensor, AndroidError> =
        Result.Failure(AndroidError.NullResult(AndroidSystemApi.SensorManagerGetDefaultSensor))

fun getStepCounterSensor(): Result<Sensor, AndroidError> = getStepCounterSensor(::getSensorManager)

fun getStepCounterSensor(getSensorManager: () -> Result<SensorManager, AndroidError>): Result<Sensor, AndroidError> =
        when (_stepCounterSensor) {
            is Result.Success -> _stepCounterSensor
            else -> {
                // When getSensorManager fails, flatMap skips the lambda, so that failure is
                // returned without touching the cache.
                val stepCounterSensor = getSensorManager().flatMap { sensorManager ->
                    callSystemApiNullable(AndroidSystemApi.SensorManagerGetDefaultSensor) {
                        // The also inside flatMap writes the sensor lookup's result, success or
                        // failure, to the cache before it is returned.
                        sensorManager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER)
                    }.also { _stepCounterSensor = it }
                }
                stepCounterSensor
            }
        }
