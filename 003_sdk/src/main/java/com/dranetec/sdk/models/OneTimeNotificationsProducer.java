/*
 * Stores one-time health events (tracking paused or resumed, location permission denied or
 * granted) and uploads them. sendEvent writes the event to the database, waits for the previous
 * submission to finish, reads a batch of stored rows, posts that batch to the configured event
 * API, and deletes the sent rows only after a successful response. mLastSubmission links the calls
 * so that batches go out one after another.
 */
package com.dranetec.sdk.models;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.Pair;

import bolts.Continuation;
import bolts.Task;
import bolts.TaskCompletionSource;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.JsonObject;
import com.dranetec.sdk.config.HTConfig;
import com.dranetec.sdk.logger.HTLogger;
import com.dranetec.sdk.networking.NetworkManagerImpl;
import com.dranetec.sdk.networking.RequestConfig;
import com.dranetec.sdk.persistence.database.DBHelper;

import java.util.List;

public class OneTimeNotificationsProducer {

    private static final String TAG = OneTimeNotificationsProducer.class.getSimpleName();

    private final EventFactory mEventFactory;
    private final Context mContext;
    private final NetworkManagerImpl mNetworkManager;
    private final HTConfig mConfig;
    /**
     * Starts as an already completed task so that the first sendEvent has nothing to wait for.
     * sendEvent replaces it under the object lock.
     */
    private Task<Void> mLastSubmission = Task.forResult(null);

    public OneTimeNotificationsProducer(EventFactory eventFactory, Context context, NetworkManagerImpl networkManager, HTConfig config) {
        mEventFactory = eventFactory;
        mContext = context;
        mConfig = config;
        mNetworkManager = networkManager;
    }

    public void sendTrackingPausedEvent(@Nullable String reason) {
        sendEvent(mEventFactory.getHealthEvent("outage.stopped", reason));
    }

    public void sendTrackingResumedEvent(@Nullable String initiator) {
        sendEvent(mEventFactory.getHealthEvent("resumption.started", initiator));
    }

    public void sendPermissionDeniedEvent() {
        sendEvent(mEventFactory.getHealthEvent("outage.denied", null));
    }

    public void sendPermissionGrantedEvent() {
        sendEvent(mEventFactory.getHealthEvent("resumption.granted", null));
    }

    /**
     * The method is synchronized so that reading and replacing mLastSubmission happen as one step;
     * otherwise two calls could chain onto the same predecessor and read the same rows. The final
     * continueWith logs any error instead of propagating it, so the next submission still runs.
     */
    private synchronized void sendEvent(final Event event) {
        final Task<Void> previous = mLastSubmission;
        mLastSubmission = writeEventToDatabase(event)
                .continueWithTask(new Continuation<Event, Task<Pair<List<Event>, List<Integer>>>>() {
            @Override
            public Task<Pair<List<Event>, List<Integer>>> then(final Task<Event> task) throws Exception {
                // Waits for the previous submission so its rows are not read and sent again.
                return previous.continueWithTask(new Continuation<Void, Task<Pair<List<Event>, List<Integer>>>>() {
                    @Override
                    public Task<Pair<List<Event>, List<Integer>>> then(Task<Void> ignored) throws Exception {
                        // The event argument is ignored. The batch read here can also include rows
                        // left from earlier failed submissions. For example, with batchSize 10 and
                        // three stored rows, all three go out in one request.
                        return getFromDatabase(task.getResult());
                    }
                });
            }
        }).continueWithTask(new Continuation<Pair<List<Event>, List<Integer>>, Task<List<Integer>>>() {
            @Override
            public Task<List<Integer>> then(Task<Pair<List<Event>, List<Integer>>> task) throws Exception {
                return sendEventsToBackend(task.getResult());
            }
        }).onSuccessTask(new Continuation<List<Integer>, Task<Void>>() {
            @Override
            public Task<Void> then(Task<List<Integer>> task) throws Exception {
                return removeSubmittedEventsFromStorage(task.getResult());
            }
        }).continueWith(new Continuation<Void, Void>() {
            @Override
            public Void then(Task<Void> task) throws Exception {
                if(task.getError() != null)
                    HTLogger.w(TAG, event.type + "submission failed with error " + task.getError().getLocalizedMessage());
                return null;
            }
        });
    }

    /**
     * The insert runs synchronously on the caller's thread, and the returned task is already
     * complete.
     */
    private Task<Event> writeEventToDatabase(Event event) {
        DBHelper.getInstance(mContext).addObject(event);
        return Task.forResult(event);
    }

    /**
     * The pair's first list becomes the request body, and its second list holds the ids to delete
     * once the backend accepts them.
     */
    private Task<Pair<List<Event>, List<Integer>>> getFromDatabase(Event event) {
        return Task.forResult(DBHelper.getInstance(mContext).getObjects(mConfig.getTransmissionConfig().batchSize));
    }

    private Task<List<Integer>> sendEventsToBackend(final Pair<List<Event>, List<Integer>> events) {
        // Bridges the Volley callbacks to a Bolts task that completes with the ids on success or
        // fails on an error response.
        final TaskCompletionSource<List<Integer>> submission = new TaskCompletionSource<>();
        RequestConfig request = RequestConfig.createRequestConfig(TAG,
                mConfig.getTransmissionConfig().eventApiUrl,
                events.first,
                new Response.Listener<JsonObject>() {
                    @Override
                    public void onResponse(JsonObject response) {
                        submission.setResult(events.second);
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        HTLogger.d(TAG, "One time event (command) submission failed with code "
                                + (error.networkResponse != null ? error.networkResponse.statusCode : "null"));
                        submission.setError(new Exception("submission failed"));
                    }
                });

        // A null request config means the events could not be serialized. Returning a failed task
        // skips deletion.
        if (request == null) {
            // Serialization failed
            return Task.forError(new IllegalArgumentException("Cannot serialize events"));
        }

        mNetworkManager.execute(request);
        HTLogger.d(TAG, "Scheduled transmission for L1 event " + events.first.toString());

        return submission.getTask();
    }

    private Task<Void> removeSubmittedEventsFromStorage(List<Integer> ids) {
        DBHelper.getInstance(mContext).deleteObjects(ids);
        return Task.forResult(null);
    }
}
