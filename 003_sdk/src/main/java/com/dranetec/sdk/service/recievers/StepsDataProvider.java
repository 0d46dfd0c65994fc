/*
 * Reads the device step-counter sensor and forwards each reading, stamped with the current time,
 * to a single listener. The constructor looks up the sensor once. enable stores the listener and
 * registers for updates, and disable unregisters and clears the listener. If the sensor manager or
 * the step-counter sensor is absent, enable only stores the listener and no readings ever arrive.
 */
package com.dranetec.sdk.service.recievers;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import androidx.annotation.Nullable;

import com.dranetec.sdk.logger.HTLogger;

import org.threeten.bp.ZonedDateTime;

public class StepsDataProvider implements SensorEventListener {
    private static final String TAG = "StepsDataProvider";
    @Nullable private final SensorManager mSensorManager;

    @Nullable private Sensor mFineStepsSensor;

    private StepsUpdateListener stepsUpdateListener = null;

    public StepsDataProvider(Context context) {
        // A null service leaves both fields null, and enable and disable check for that before
        // calling the manager.
        mSensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        if (mSensorManager == null) {
            HTLogger.w(TAG, "Can't obtain sensor manager service");
            return;
        }
        mFineStepsSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER);
    }

    public void enable(StepsUpdateListener stepsUpdateListener) {
        this.stepsUpdateListener = stepsUpdateListener;

        if (mFineStepsSensor != null && mSensorManager != null) {
            mSensorManager.registerListener(this, mFineStepsSensor, SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor.getType() == Sensor.TYPE_STEP_COUNTER) {
            if (event.values == null) {
                HTLogger.w(TAG, "event without values received");
                return;
            }
            // The step counter reports a running total in the first value, so stepsCount is
            // cumulative rather than a per-event increment.
            float stepsCount = event.values[0];
            if (stepsUpdateListener != null) {
                stepsUpdateListener.onStepsUpdated(stepsCount, ZonedDateTime.now());
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    public void disable() {
        if (mSensorManager != null) {
            mSensorManager.unregisterListener(this);
        }
        // Clearing the listener after unregistering means onSensorChanged finds it null and drops
        // any late event.
        stepsUpdateListener = null;
    }

    public interface StepsUpdateListener {
        void onStepsUpdated(float stepsCount, ZonedDateTime timestamp);
    }
}
