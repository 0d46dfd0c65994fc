package com.dranetec.sdk.service;

import android.support.annotation.NonNull;

import com.dranetec.sdk.logger.HTLogger;

import java.util.concurrent.TimeUnit;

/**
 * Immutable sets of location request parameters. durationFilter and expirationDuration are in
 * milliseconds, and -1 marks numUpdates or expirationDuration as not set.
 */
public final class TrackingMode {

    private static final String TAG = TrackingMode.class.getSimpleName();

    /**
     * Same values as ACTIVITY_STOP except for the name.
     */
    public static final TrackingMode DEFAULT = new TrackingMode();

    /**
     * Updates every 1 second, distance filter is 0 and priority is PRIORITY_HIGH_ACCURACY
     */
    public static final TrackingMode START = new TrackingMode(
            "START",
            100,
            0,
            TimeUnit.SECONDS.toMillis(1),
            1,
            -1);

    /**
     * Five updates at 1 s intervals take about 5 s, well inside the 50 s expiration.
     */
    public static final TrackingMode CRITICAL = new TrackingMode(
            "CRITICAL",
            100,
            0,
            TimeUnit.SECONDS.toMillis(1),
            5,
            TimeUnit.SECONDS.toMillis(50));

    /**
     * Updates every 10 minutes, distance filter is 0 and priority is PRIORITY_HIGH_ACCURACY
     */
    public static final TrackingMode ACTIVITY_STOP = new TrackingMode(
            "ACTIVITY_STOP",
            0,
            TimeUnit.MINUTES.toMillis(10));

    /**
     * Updates every 20 seconds and priority is PRIORITY_HIGH_ACCURACY
     */
    public static final TrackingMode ACTIVITY_WALK = new TrackingMode(
            "ACTIVITY_WALK",
            10,
            TimeUnit.SECONDS.toMillis(20));

    /**
     * Updates every 20 seconds and priority is PRIORITY_HIGH_ACCURACY
     */
    public static final TrackingMode ACTIVITY_RUN = new TrackingMode(
            "ACTIVITY_RUN",
            20,
            TimeUnit.SECONDS.toMillis(20));

    /**
     * Updates every 10 seconds and priority is PRIORITY_HIGH_ACCURACY
     */
    public static final TrackingMode ACTIVITY_CYCLE = new TrackingMode(
            "ACTIVITY_CYCLE",
            20,
            TimeUnit.SECONDS.toMillis(10));

    /**
     * Updates every 10 seconds and priority is PRIORITY_HIGH_ACCURACY
     */
    public static final TrackingMode ACTIVITY_DRIVE = new TrackingMode(
            "ACTIVITY_DRIVE",
            40,
            TimeUnit.SECONDS.toMillis(10));

    public final String name;
    public final int priority;
    public final int distanceFilter;
    public final long durationFilter;
    public final int numUpdates;
    public final long expirationDuration;

    /**
     * Used to get the tracking mode for corresponding activity.
     *
     * @param activityStr current activity type
     * @return the tracking mode for the activity, or {@link #DEFAULT} for an unknown one
     */

    @NonNull
    static TrackingMode fromActivity(@NonNull String activityStr) {
        HTLogger.d(TAG, "Applying settings for activity " + activityStr);

        TrackingMode mode;
        // Matching is case-sensitive: "Walk" falls to DEFAULT. A null string throws
        // NullPointerException at the switch.
        switch (activityStr) {
            case "stop":
                mode = ACTIVITY_STOP;
                break;
            case "walk":
                mode = ACTIVITY_WALK;
                break;
            case "run":
                mode = ACTIVITY_RUN;
                break;
            case "cycle":
                mode = ACTIVITY_CYCLE;
                break;
            case "drive":
                mode = ACTIVITY_DRIVE;
                break;
            default:
                HTLogger.w(TAG, "Cannot adjust value for activity " + activityStr);
                mode = DEFAULT;
        }

        return mode;
    }

    /**
     * Updates every 10 minute and priority is PRIORITY_HIGH_ACCURACY
     */
    TrackingMode() {
        this("DEFAULT", 0, TimeUnit.MINUTES.toMillis(10));
    }

    private TrackingMode(String name, int distanceFilter, long durationFilter) {
        // Fixes priority at 100 and leaves numUpdates and expirationDuration at -1.
        this(name, 100, distanceFilter, durationFilter, -1, -1);
    }

    private TrackingMode(String name, int priority, int distanceFilter, long durationFilter, int numUpdates, long
            expirationDuration) {
        this.name = name;
        this.priority = priority;
        this.distanceFilter = distanceFilter;
        this.durationFilter = durationFilter;
        this.numUpdates = numUpdates;
        this.expirationDuration = expirationDuration;
    }
}
