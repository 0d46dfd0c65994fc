package com.dranetec.sdk.models;

import android.support.annotation.IntRange;
import android.support.annotation.NonNull;

import com.dranetec.sdk.service.eventbus.BaseMessageEvent;

/**
 * Will be notified on receiving change of status of devices' sensor.
 */
public class SensorStatusChangedEvent extends BaseMessageEvent {
    /**
     * Order matters: the index equals the accuracy level, so 0 is "unreliable" and 3 is "high".
     */
    private static final String[] ACCURACY_TYPES = {"unreliable", "low", "medium", "high"};

    //Name of the sensor whose status is changed.
    @NonNull
    public final String mSensorName;
    //New Accuracy of the sensor data
    @NonNull
    public final String mNewAccuracy;

    public SensorStatusChangedEvent(@NonNull String name, @IntRange(from = -1, to = 3) int accuracy) {
        super("sensor accuracy");
        mSensorName = name;
        // -1 maps to "no contact" and 0..3 index the table; any other value throws
        // ArrayIndexOutOfBoundsException.
        mNewAccuracy = accuracy == -1 ? "no contact" : ACCURACY_TYPES[accuracy];
    }
}
