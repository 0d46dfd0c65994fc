/*
 * Stores incoming events in the database and then posts an EventsAvailableMsg on the default
 * EventBus so that a listener can start sending them. It keeps its own offline flag and write
 * deadline, read from CoreSDKState when built and read again on every
 * DeviceConnectionChangedEvent. While offline, events are still stored until 12 hours after the
 * moment offline began. After that deadline, sendEvents drops each batch without writing it or
 * posting the message.
 */
package com.dranetec.sdk.service.collection;

import com.dranetec.sdk.CoreSDKState;
import com.dranetec.sdk.logger.HTLogger;
import com.dranetec.sdk.models.Event;
import com.dranetec.sdk.persistence.database.DBHelper;
import com.dranetec.sdk.pipelines.Pipeline;
import com.dranetec.sdk.pipelines.PipelineCallback;
import com.dranetec.sdk.service.healthcheck.DeviceConnectionChangedEvent;
import com.dranetec.sdk.utils.StaticUtilsAdapter;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * This is the collection pipeline. It collects the events and saves them in db
 */

public class CollectionPipeline implements Pipeline {

    private static final String TAG = CollectionPipeline.class.getSimpleName();

    // offline buffer window in milliseconds (12 hrs)
    private static final long OFFLINE_BUFFERING_TIMESPAN = 43_200_000;

    /**
     * Long.MAX_VALUE stands for no deadline, so no current time can be past it while online.
     */
    private long mOfflineBufferDeadline = Long.MAX_VALUE;

    private boolean mIsOffline;

    private final CoreSDKState mState;
    private final DBHelper mDbHelper;
    private final StaticUtilsAdapter mStaticUtilsAdapter;

    public CollectionPipeline(
            DBHelper dbHelper,
            StaticUtilsAdapter staticUtilsAdapter,
            CoreSDKState coreSDKState
    ) {
        mDbHelper = dbHelper;
        mStaticUtilsAdapter = staticUtilsAdapter;

        EventBus.getDefault().register(this);

        mState = coreSDKState;
        mIsOffline = mState.isOffline();

        if (mIsOffline) {
            // The deadline is the recorded offline start plus 12 hours. For example, offline since
            // 1,000,000 ms gives a deadline of 44,200,000 ms.
            mOfflineBufferDeadline = mState.getOfflineStarted() + OFFLINE_BUFFERING_TIMESPAN;
        }
    }

    public void sendEvents(List<Event> events) {
        execute(events);
    }

    @Override
    public void executePipelineWithCompletionHandler(PipelineCallback callback) {

    }

    private void execute(List<Event> events) {
        // A batch is dropped only when the device is offline and the current time is strictly past
        // the deadline. At exactly the deadline, events are still written.
        if (mIsOffline && mOfflineBufferDeadline < mStaticUtilsAdapter.getTime()) {
            HTLogger.d(TAG, "Not writing events due to disconnect");
            return;
        }

        // Events are added one at a time. An empty list writes nothing but still posts
        // EventsAvailableMsg below.
        for (Event event : events) {
            mDbHelper.add(event);
        }

        HTLogger.i(TAG, "collection pipeline send task succeeded");
        // send an event to ask transmission to start
        EventBus.getDefault().post(new EventsAvailableMsg());
    }

    @Subscribe
    public void onDeviceConnectivityChanged(DeviceConnectionChangedEvent event) {
        // The event's contents are ignored and the state is re-read instead, so the deadline
        // always follows the offline start recorded in CoreSDKState.
        mIsOffline = mState.isOffline();

        if (mIsOffline) {
            mOfflineBufferDeadline = mState.getOfflineStarted() + OFFLINE_BUFFERING_TIMESPAN;
        } else {
            mOfflineBufferDeadline = Long.MAX_VALUE;
        }
    }
}
