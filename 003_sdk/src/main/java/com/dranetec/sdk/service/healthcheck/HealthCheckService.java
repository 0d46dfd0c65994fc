/*
 * Runs a repeating health-check timer on a Handler bound to the main looper. Each time the
 * Runnable fires it posts a sticky HealthCheckEvent. This same object receives that event through
 * its own subscription and re-arms the Runnable, so the cycle repeats every pingInterval seconds.
 * startService arms the first delay. stopService cancels the pending Runnable and then unregisters
 * from the EventBus.
 */
package com.dranetec.sdk.service.healthcheck;

import android.content.Context;
import android.os.Handler;

import com.dranetec.sdk.config.HTConfig;
import com.dranetec.sdk.logger.HTLogger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * class to start and stop the healthcheck alarms
 */

public class HealthCheckService {

    private static final String TAG = "HealthCheckService";
    private final HTConfig config;
    private final Handler mHandler;
    private final Runnable mSelfCheckTrigger;

    public HealthCheckService(Context context, HTConfig config){
        this.config=config;
        mSelfCheckTrigger = new Runnable() {
            @Override
            public void run() {
                EventBus.getDefault().postSticky(new HealthCheckEvent());
            }
        };
        mHandler = new Handler(context.getMainLooper());
        // The subscriber is sticky, so a HealthCheckEvent posted before this registration is
        // delivered right away and arms the timer even before startService is called.
        EventBus.getDefault().register(this);
    }

    /**
     * This callback is raised when the alarm set by startOneTimeHealthCheckAlarm triggers.
     */
    @Subscribe(sticky = true)
    public void onHealthCheckEvent(HealthCheckEvent activityEvent) {
        HTLogger.i(TAG, "received healthCheck event from alarm");
        startOneTimeHealthCheckAlarm();
    }

    public void startService() {
        HTLogger.i(TAG, "started healthCheck service");
        startOneTimeHealthCheckAlarm();
    }

    public void stopService() {
        HTLogger.i(TAG, "stopping healthCheck service");
        removeHealthCheckAlarm();
        EventBus.getDefault().unregister(this);
    }

    private void startOneTimeHealthCheckAlarm() {
        HTLogger.i(TAG, "starting one time healthCheck alarm");
        // pingInterval is in seconds and the delay is relative to now. For example, 30 gives a
        // 30,000 ms delay.
        long triggerAtMillis = this.config.healthCheckServiceConfig.pingInterval * 1000; //milli sec
        // Pending triggers are removed first so that at most one stays queued; calling start
        // again, or receiving the event again, just restarts the countdown.
        mHandler.removeCallbacks(mSelfCheckTrigger);
        mHandler.postDelayed(mSelfCheckTrigger, triggerAtMillis);
    }

    private void removeHealthCheckAlarm() {
        HTLogger.i(TAG, "removing one time healthCheck alarm");
        mHandler.removeCallbacks(mSelfCheckTrigger);
    }

}
