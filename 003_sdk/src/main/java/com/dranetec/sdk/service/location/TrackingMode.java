/*
 * Holds fixed location-request settings (priority, distance and duration filters, update count,
 * expiration) as immutable presets for the default, start, critical and per-activity cases.
 * fromActivity maps an activity name to its preset and falls back to DEFAULT.
 */
package com.dranetec.sdk.service.location;

import android.support.annotation.NonNull;

import com.dranetec.sdk.logger.HTLogger;

final class TrackingMode {

    private static final String TAG = TrackingMode.class.getSimpleName();

    /**
     * In Play services LocationRequest, 100 is high-accuracy priority and 102 is balanced-power
     * priority, so START asks for one update at balanced power while CRITICAL asks for five
     * high-accuracy updates.
     */
    public static final TrackingMode
            // priorities are play services location request priorities
            DEFAULT = new TrackingMode(),
            START = new TrackingMode("START", 102, 0, 0, 1, -1),
            CRITICAL = new TrackingMode("CRITICAL", 100, 0, 0, 5, 50000),

            // constants from activities
            ACTIVITY_STOP = new TrackingMode("ACTIVITY_STOP", 10, 10000),
            ACTIVITY_WALK = new TrackingMode("ACTIVITY_WALK", 10, 20000),
            ACTIVITY_RUN = new TrackingMode("ACTIVITY_RUN", 20, 20000),
            ACTIVITY_CYCLE = new TrackingMode("ACTIVITY_CYCLE", 20, 10000),
            ACTIVITY_DRIVE = new TrackingMode("ACTIVITY_DRIVE", 40, 10000);

    public final String mode;
    public final int priority;
    public final int distanceFilter;
    public final int durationFilter;
    public final int numUpdates;
    public final int expirationDuration;

    /**
     * DEFAULT uses these same values, so a new instance from this constructor has the same
     * settings as DEFAULT.
     */
    public TrackingMode() {
        this("DEFAULT", 100, 10, 10000, -1, -1);
    }

    private TrackingMode(String mode, int distanceFilter, int durationFilter) {
        this(mode, 100, distanceFilter, durationFilter, -1, -1);
    }

    private TrackingMode(String mode, int priority, int distanceFilter, int durationFilter, int numUpdates, int expirationDuration) {
        this.mode = mode;
        this.priority = priority;
        this.distanceFilter = distanceFilter;
        this.durationFilter = durationFilter;
        this.numUpdates = numUpdates;
        this.expirationDuration = expirationDuration;
    }

    /**
     * Matching is exact and case-sensitive, so "Walk" falls through to DEFAULT; a null argument
     * throws NullPointerException because switching on a String dereferences it.
     */
    public static TrackingMode fromActivity(@NonNull String appxActivityType) {
        HTLogger.d(TAG, "Applying settings for activity " + appxActivityType);
        switch (appxActivityType) {
            case "stop":
                return ACTIVITY_STOP;
            case "walk":
                return ACTIVITY_WALK;
            case "run":
                return ACTIVITY_RUN;
            case "cycle":
                return ACTIVITY_CYCLE;
            case "drive":
                return ACTIVITY_DRIVE;
            default:
                HTLogger.w(TAG, "Cannot adjust value for activity type " + appxActivityType);
                return DEFAULT;
        }
    }
}
