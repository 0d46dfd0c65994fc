/*
 * Registers and unregisters a listener for the Android step counter sensor and turns its events
 * into Result values passed to caller callbacks. A single module-level variable holds the listener
 * registered last, which subscribe replaces and unsubscribe reads. Each public function has an
 * overload that takes the listener storage, sensor lookup and sensor manager lookup as function
 * parameters, defaulting to the module-level ones. Subscribing must come first, because
 * unsubscribing with nothing stored reports a failure instead of calling the sensor manager.
 */
package com.dranetec.sdk.android.api

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import com.dranetec.sdk.android.Result
import com.dranetec.sdk.android.dependency.getSensorManager
import com.dranetec.sdk.android.dependency.getStepCounterSensor
import com.dranetec.sdk.android.runtime.callSystemApi
import com.dranetec.sdk.android.types.AndroidError
import com.dranetec.sdk.android.types.AndroidSystemApi
import com.dranetec.sdk.android.types.Effect
import com.dranetec.sdk.android.util.zip.zip

typealias SensorCompletionCallback = (Result<SensorEvent, AndroidError>) -> Unit
typealias AccuracyCompletionCallback = (Result<Int, AndroidError>) -> Unit

/**
 * Shared between subscribeToSteps and unsubscribeFromSteps; it stays null until a subscribe has
 * registered a listener.
 */
private var defaultSensorEventListener: SensorEventListener? = null

fun getDefaultSensorEventListener(): SensorEventListener? = defaultSensorEventListener

/**
 * Only overwrites the reference and does not unregister any listener held before.
 */
fun setDefaultSensorEventListener(listener: SensorEventListener) {
    defaultSensorEventListener = listener
}

// Subscribes using the default listener storage, step counter sensor and sensor manager.
fun subscribeToSteps(
    effect: Effect.SubscribeToSteps,
    sensorChangedListener: SensorCompletionCallback,
    accuracyChangedListener: AccuracyCompletionCallback,
    completionCallback: (Result<Boolean?, AndroidError>) -> Unit
) {
    subscribeToSteps(
        effect,
        sensorChangedListener,
        accuracyChangedListener,
        completionCallback,
        ::setDefaultSensorEventListener,
        ::getStepCounterSensor,
        ::getSensorManager
    )
}

/**
 * The sensor manager and step counter lookups each return a Result, so a failure in either one
 * reaches completionCallback as a failure.
 */
fun subscribeToSteps(
    effect: Effect.SubscribeToSteps,
    sensorChangedListener: SensorCompletionCallback,
    accuracyChangedListener: AccuracyCompletionCallback,
    completionCallback: (Result<Boolean?, AndroidError>) -> Unit,
    setSensorEventListener: (SensorEventListener) -> Unit = ::setDefaultSensorEventListener,
    getStepCounterSensor: () -> Result<Sensor?, AndroidError> = ::getStepCounterSensor,
    getSensorManager: () -> Result<SensorManager, AndroidError> = ::getSensorManager
) {
    // The flatMap block receives the pair of sensor manager and step counter sensor, in the order
    // they are given to zip.
    val result = zip(getSensorManager(), getStepCounterSensor())
        .flatMap { (sensorManager, stepCounterSensor) ->
            @Suppress("NestedLambdaShadowedImplicitParameter")
            val listener = object : SensorEventListener {
                // A null event is sent to sensorChangedListener as a NullResult failure naming
                // onSensorChanged, rather than being dropped.
                override fun onSensorChanged(event: SensorEvent?) {
                    sensorChangedListener(
                        if (event != null) {
                            Result.Success(event)
                        } else {
                            Result.Failure(
                                AndroidError.NullResult(AndroidSystemApi.SensorEventListenerOnSensorChanged)
                            )
                        }
                    )
                }

                // The accuracy value is forwarded only when the sensor is not null; otherwise a
                // NullResult failure naming onAccuracyChanged is sent.
                override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
                    accuracyChangedListener(
                        if (sensor != null) {
                            Result.Success(accuracy)
                        } else {
                            Result.Failure(
                                AndroidError.NullResult(AndroidSystemApi.SensorEventListenerOnAccuracyChanged)
                            )
                        }
                    )
                }
            }
            // When the device has no step counter, nothing is registered and the caller gets
            // Success(null) instead of an error.
            if (stepCounterSensor != null) {
                // Both values come from the same effect field, so a period of 1000000 gives a
                // 1000000 microsecond sampling period and the same maximum report latency.
                val desiredSamplingPeriodMicroseconds = effect.sensorUpdatePeriodMicroseconds.value
                val maxReportLatencyMicroseconds = effect.sensorUpdatePeriodMicroseconds.value
                // A listener from an earlier subscribe is unregistered before it is replaced.
                getDefaultSensorEventListener()?.let { sensorManager.unregisterListener(it) }
                // The listener is stored through setSensorEventListener after the call returns,
                // whichever result callSystemApi produced, so unsubscribe can later find it.
                callSystemApi(AndroidSystemApi.SensorManagerRegisterListener) {
                    sensorManager.registerListener(
                        /* listener = */ listener,
                        /* sensor = */ stepCounterSensor,
                        /* samplingPeriodUs = */ desiredSamplingPeriodMicroseconds,
                        /* maxReportLatencyUs = */ maxReportLatencyMicroseconds
                    )
                }.also { setSensorEventListener(listener) }
            } else {
                Result.Success(null)
            }
        }
    completionCallback(result.map { it })
}

// Unsubscribes using the default listener storage and sensor manager.
fun unsubscribeFromSteps(
    completionCallback: (Result<Unit, AndroidError>) -> Unit
) {
    unsubscribeFromSteps(completionCallback, ::getDefaultSensorEventListener, ::getSensorManager)
}

fun unsubscribeFromSteps(
    completionCallback: (Result<Unit, AndroidError>) -> Unit,
    getSensorEventListener: () -> SensorEventListener? = ::getDefaultSensorEventListener,
    getSensorManager: () -> Result<SensorManager, AndroidError> = ::getSensorManager
) {
    getSensorManager()
        .flatMap { sensorManager ->
            val sensorEventListener = getSensorEventListener()
            if (sensorEventListener != null) {
                callSystemApi(AndroidSystemApi.SensorManagerUnregisterListener) {
                    sensorManager.unregisterListener(sensorEventListener)
                }.map { Unit }
            } else {
                // Unsubscribing before any subscribe has stored a listener reports
                // NoListenerOnUnsubscribe.
                Result.Failure(AndroidError.NoListenerOnUnsubscribe)
            }
        }
        .let { completionCallback(it) }
}
