/*
 * Detects gaps in location updates by scheduling HEALTHCHECK tasks on a TimedScheduler. When no
 * location time has been recorded for mMaxDelayMillis, it posts an unavailable
 * LocationAvailabilityChangedEvent once. The next recorded location posts an available event. Each
 * recorded location resets the gap start and replaces the pending check, so only one check is
 * outstanding. The first check counts from the session start.
 */
package com.dranetec.sdk.service.timer;

import android.support.annotation.NonNull;
import android.support.annotation.VisibleForTesting;

import com.dranetec.sdk.eventbus.LocationAvailabilityChangedEvent;
import com.dranetec.sdk.logger.HTLogger;
import com.dranetec.sdk.utils.StaticUtilsAdapter;

import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

public class LocationAvailabilityTracker {

    private static final String TAG = "LocationAvailabilityTra";

    @NonNull
    private final TimedScheduler mTimedScheduler;
    @NonNull
    private final StaticUtilsAdapter mOsTimeProvider;

    private long mMaxDelayMillis = 60 * 1000; // 1 minute default

    /**
     * Start of the current gap: the last recorded location time, or the session start before any
     * location.
     */
    private long mGapStartTime;

    /**
     * Keeps an outage reported once until a location ends it.
     */
    private boolean isOutage = false;

    public LocationAvailabilityTracker(@NonNull TimedScheduler timedScheduler,
                                       @NonNull StaticUtilsAdapter osTimeProvider,
                                       long currentSessionStartTime) {
        mTimedScheduler = timedScheduler;
        mOsTimeProvider = osTimeProvider;
        mGapStartTime = currentSessionStartTime;
        mTimedScheduler.schedule(getOutageChecker(mMaxDelayMillis), nextCheckTimeout(mGapStartTime), TimedScheduler.TaskType.HEALTHCHECK);
    }

    // Records the latest location time, ends an ongoing outage and reschedules the outage check
    public void setLastLocationTime(long timeMillis) {

        HTLogger.d(TAG, String.format(Locale.ENGLISH, "setLastLocationTime %d", timeMillis));

        mGapStartTime = timeMillis;

        if (isOutage) {
            isOutage = false;
            // The recovery event is dated 2 ms before the location that ended the outage.
            long eventTime = mGapStartTime - 2; // subtract 2 ms

            EventBus.getDefault()
                    .post(new LocationAvailabilityChangedEvent(true, eventTime));

            HTLogger.d(TAG,
                    String.format(Locale.ENGLISH, "Posted availability changed at %d, when current time is %d",
                    eventTime, mOsTimeProvider.getSystemTimeMillis()));
        }

        // Cancelling before scheduling leaves a single pending check timed from the new gap start.
        mTimedScheduler.cancelAll(TimedScheduler.TaskType.HEALTHCHECK);
        mTimedScheduler.schedule(getOutageChecker(mMaxDelayMillis), nextCheckTimeout(mGapStartTime), TimedScheduler.TaskType.HEALTHCHECK);
    }

    /**
     * Takes effect for checks scheduled after this call. A pending check keeps the limit it
     * captured.
     */
    public void setMaxDelay(long maxDelayMillis) {

        HTLogger.d(TAG, String.format(Locale.ENGLISH, "setMaxDelay: %d", maxDelayMillis));

        mMaxDelayMillis = maxDelayMillis;
    }

    private long nextCheckTimeout(final long gapStartTime)
    {
        // Delay until the gap reaches the limit. For example, a limit of 60000, a current time of
        // 100000 and a gap start of 70000 give 30000 ms. It is zero or negative once the gap
        // already exceeds the limit.
        return mMaxDelayMillis - (mOsTimeProvider.getSystemTimeMillis() - gapStartTime);
    }

    private Runnable getOutageChecker(final long maximumGapMillis)
    {
        return new Runnable() {
            @Override
            public void run() {
                produceOutageIfTimeoutExpired(maximumGapMillis);
            }
        };
    }

    @VisibleForTesting
    void produceOutageIfTimeoutExpired(final long maximumGapMillis) {

        // While an outage is active, further checks post nothing.
        if (this.isOutage) {
            return;
        }

        if (isTimeoutExpired(maximumGapMillis)) {

            this.isOutage = true;

            EventBus.getDefault()
                    .post(new LocationAvailabilityChangedEvent(false, mOsTimeProvider.getSystemTimeMillis()));
        }
    }

    private boolean isTimeoutExpired(long maximumGapMillis) {
        // The limit is inclusive, so a gap exactly equal to it counts as expired.
        return mOsTimeProvider.getSystemTimeMillis() - mGapStartTime >= maximumGapMillis;
    }
}
