/*
 * Drains stored events to the server in batches. Each run checks connectivity, reads up to
 * batchSize events and their ids from DBHelper, and passes them to TransmissionNetworkStep. When
 * the step returns ids, those rows are deleted and the last-sent time is updated in CoreSDKState.
 * The pipeline then calls itself again while events remain, and reports onSuccess only when the
 * table is empty. An offline device, an empty table or a step error goes to onError, and the same
 * callback is reused across every round of one drain.
 */
package com.dranetec.sdk.service.transmission;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.Pair;

import bolts.Continuation;
import bolts.Task;

import com.dranetec.sdk.CoreSDKState;
import com.dranetec.sdk.config.HTConfig;
import com.dranetec.sdk.logger.HTLogger;
import com.dranetec.sdk.models.Event;
import com.dranetec.sdk.networking.NetworkManagerImpl;
import com.dranetec.sdk.persistence.database.DBHelper;
import com.dranetec.sdk.pipelines.Pipeline;
import com.dranetec.sdk.pipelines.PipelineCallback;
import com.dranetec.sdk.pipelines.PipelineStep;
import com.dranetec.sdk.utils.StaticUtilsAdapter;

import java.util.List;

/**
 * This is the transmission pipeline. It executes the TransmissionNetworkStep
 */

class TransmissionPipeline implements Pipeline {
    private static final String TAG = "TransmissionPipeline";
    private final PipelineStep<Pair<List<Event>, List<Integer>>, List<Integer>> mSendEventsTask;
    private final DBHelper mDbHelper;
    private final Context mContext;
    private final HTConfig mConfig;
    private final CoreSDKState mCoreSdkState;

    /**
     * Creates the Transmission pipeline
     *
     * @param context        application context
     * @param config         - config of the app
     * @param dbHelper       database helper
     * @param networkManager network module
     */
    TransmissionPipeline(Context context,
                         @NonNull HTConfig config,
                         DBHelper dbHelper,
                         NetworkManagerImpl networkManager,
                         CoreSDKState coreSDKState) {

        mDbHelper = dbHelper;
        mContext = context;
        mConfig = config;
        mSendEventsTask = new TransmissionNetworkStep(context,
                networkManager,
                mConfig);
        mCoreSdkState = coreSDKState;
    }

    /**
     * executes pipeline by checking network status and calls the TransmissionNetworkStep execute method
     *
     * @param callback gives completion call back of the pipeline
     */
    @Override
    public void executePipelineWithCompletionHandler(final PipelineCallback callback) {
        HTLogger.i(TAG, "executing transmission pipeline");

        // Connectivity is checked before the database is read, so no rows are fetched or removed
        // while offline. This check is repeated on each recursive round.
        if (StaticUtilsAdapter.sInstance.isOffline(mContext)) {
            HTLogger.w(TAG, "No internet connection, cancelling events submission");
            callback.onError(null);
            return;
        }
        // If net is ok pass data
        Pair<List<Event>, List<Integer>> eventsData =
                mDbHelper.getObjects(mConfig.getTransmissionConfig().batchSize, null);
        // An empty table is reported through onError with a null exception, not through onSuccess.
        if (eventsData.first.isEmpty()) {
            HTLogger.d(TAG, "No events found in database");
            callback.onError(null);
            return;
        }

        // continueWith runs the continuation whether the step succeeded or failed, so both
        // outcomes are handled in one place.
        mSendEventsTask.execute(eventsData)
                .continueWith(new Continuation<List<Integer>, Task<?>>() {
                    @Override
                    public Task<?> then(Task<List<Integer>> task) {
                        // The error is checked first, and the result is read only when there is no
                        // error.
                        if (task.getError() != null) {
                            callback.onError(task.getError());
                        } else if (task.getResult() != null) {
                            // Only the ids returned by a successful send are deleted, so a batch
                            // that failed stays stored for a later attempt.
                            mDbHelper.deleteObjects(task.getResult());
                            mCoreSdkState.updateLastEventSentTimestamp();
                            // The recursion drains the table one batch at a time. For example,
                            // batchSize 50 with 120 stored rows gives rounds of 50, 50 and 20,
                            // then onSuccess. Rows added during draining are also picked up.
                            if (mDbHelper.numOfEvents() > 0) {
                                HTLogger.i(TAG, "more events in db so starting transmission pipeline again");
                                executePipelineWithCompletionHandler(callback);
                            } else {
                                HTLogger.i(TAG, "no events in db so stopping transmission pipeline");
                                callback.onSuccess();
                            }
                        }
                        return null;
                    }
                });
    }
}
