/*
 * Custom events are stored in the database and uploaded through a Bolts task chain: write the new
 * event, read a batch of up to 50, post it, then delete the batch's ids. The constructor runs the
 * chain with no new event, which uploads events that earlier runs left stored. Each step runs only
 * if the one before succeeded. The last continuation only logs errors, so a failed upload leaves
 * the events stored until the next createEvent or construction. Each run sends at most one batch.
 */
package com.dranetec.sdk.models;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Pair;

import bolts.Continuation;
import bolts.Task;
import bolts.TaskCompletionSource;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.JsonObject;
import com.dranetec.sdk.CoreSDKState;
import com.dranetec.sdk.config.HTConfig;
import com.dranetec.sdk.logger.HTLogger;
import com.dranetec.sdk.networking.NetworkManagerImpl;
import com.dranetec.sdk.networking.RequestConfig;
import com.dranetec.sdk.persistence.DataStore;
import com.dranetec.sdk.persistence.database.DBHelper;

import java.util.ConcurrentModificationException;
import java.util.List;

public class CustomEventsProcessor {
    private final Context mContext;
    private static final String TAG = CustomEventsProcessor.class.getSimpleName();

    /**
     * This is the upper bound for one upload. Stored events beyond it wait for a later run of
     * sendEvent.
     */
    private static final int CUSTOM_EVENTS_BATCH_SIZE = 50;

    private final HTConfig mConfig;

    private final NetworkManagerImpl mNetworkManager;

    private final CoreSDKState coreSDKState;
    public CustomEventsProcessor(Context context, NetworkManagerImpl networkManager, HTConfig config) {
        this.mContext = context;
        this.mConfig = config;
        this.mNetworkManager = networkManager;
        // The state is used only for the device id attached to each upload.
        this.coreSDKState = CoreSDKState.getInstance(DataStore.getSqliteBaseDataStore(mContext),
                context.getApplicationContext());

        // sending all pending custom events in database
        sendEvent(null);
    }

    /**
     * The event gets a new id and the current time, and then goes through the same
     * store-then-upload chain that the constructor runs.
     */
    public void createEvent(@NonNull String eventData) {
        CustomEvent newEvent = new CustomEvent(eventData);
        sendEvent(newEvent);
    }

    void sendEvent(
            final CustomEvent event
    ) {
        HTLogger.d(TAG, "sending custom event " + event);
        // onSuccessTask skips its step when an earlier step failed and passes the error on, while
        // continueWith always runs. A null event passes through the first step as a null result.
        writeEventToDatabase(event)
                .onSuccessTask(new Continuation<CustomEvent, Task<Pair<List<CustomEvent> , List<Integer>>>>() {
                    @Override
                    public Task<Pair<List<CustomEvent> , List<Integer>>> then(Task<CustomEvent> task) {
                        // The written event is not passed on. The batch is read fresh from the
                        // database, so it may hold older events and need not include this one.
                        return getFromDatabase();
                    }
                })
                .onSuccessTask(new Continuation<Pair<List<CustomEvent> , List<Integer>>, Task<List<Integer>>>() {
                    @Override
                    public Task<List<Integer>> then(Task<Pair<List<CustomEvent> , List<Integer>>> task) {
                        return sendEventsToBackend(task.getResult());
                    }
                })
                .onSuccessTask(new Continuation<List<Integer>, Task<Void>>() {
                    @Override
                    public Task<Void> then(Task<List<Integer>> task) {
                        HTLogger.d(TAG, "networking step succeeded. removing events from database");
                        // This step is reached only after the success listener in
                        // sendEventsToBackend has completed its task. Any error or missing
                        // response leaves the rows in place.
                        return removeSubmittedEventsFromStorage(task.getResult());
                    }
                })
                .continueWith(new Continuation<Void, Void>() {
                    @Override
                    public Void then(Task<Void> task) {
                        // A ConcurrentModificationException is the marker getFromDatabase raises
                        // for an empty batch, so it is logged as nothing to send. A VolleyError
                        // means the post failed and the events stay stored. Any other error, such
                        // as the IllegalArgumentException for a request that could not be built,
                        // is logged as the event not being created.
                        if (task.getError() != null) {
                            final Exception error = task.getError();
                            if (
                                    error instanceof VolleyError
                                            || error instanceof ConcurrentModificationException
                            ) {
                                if (error instanceof VolleyError) {
                                    HTLogger.w(TAG, "Custom event submission failed with error "
                                            + task.getError().getLocalizedMessage());
                                } else {
                                    HTLogger.d(TAG, "No custom events found for submission");
                                }
                            } else {
                                HTLogger.e(TAG, "Cannot create custom event " + event);
                            }
                        }
                        // The chain ends without passing any error back, since sendEvent returns
                        // nothing to its caller.
                        return null;
                    }
                });
    }

    private Task<CustomEvent> writeEventToDatabase(
            @Nullable CustomEvent event) {
        // A null event means only stored events are sent: nothing is written, and the chain goes
        // on to read the database.
        if (event == null) {
            return Task.forResult(null);
        }

        // The insert happens within this call, before the already completed task is returned.
        DBHelper.getInstance(mContext).addCustomEvent(event);

        return Task.forResult(event);
    }

    private Task<Pair<List<CustomEvent> , List<Integer>>> getFromDatabase() {
        Pair<List<CustomEvent> , List<Integer>> customEventsBatch =
                DBHelper.getInstance(mContext).getSerializedCustomEventsData(CUSTOM_EVENTS_BATCH_SIZE);
        // A null or empty batch becomes an error so that the post and delete steps are skipped.
        // The exception type serves only as a marker that the last continuation recognizes.
        if (customEventsBatch == null || customEventsBatch.first.isEmpty()) {
            return Task.forError(new ConcurrentModificationException("event isn't found in database"));
        }
        return Task.forResult(customEventsBatch);
    }

    private Task<List<Integer>> sendEventsToBackend(
            final Pair<List<CustomEvent> , List<Integer>> events
    ) {
        // The task stays pending until one of the Volley listeners below completes it, which lets
        // the callback-based request work as a step of the chain.
        final TaskCompletionSource<List<Integer>> submission = new TaskCompletionSource<>();
        RequestConfig customEventPost =
                RequestConfig.createPostCustomEventsRequest(
                        TAG,
                        mConfig.getTransmissionConfig().getCustomEventApiUrl(),
                        coreSDKState.getDeviceId(),
                        events.first,
                        new Response.Listener<JsonObject>() {
                            @Override
                            public void onResponse(JsonObject response) {
                                HTLogger.d(TAG, "onResponse");
                                // The result is the id list from the batch, which the delete step
                                // needs. The response body is not read.
                                submission.setResult(events.second);
                            }
                        },
                        new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                HTLogger.d(TAG, "One time event (command) submission failed with code " +
                                        (error.networkResponse != null ? error.networkResponse.statusCode :
                                                "null"));
                                // The Volley error is passed on as is, so later steps see the
                                // VolleyError.
                                submission.setError(error);
                            }
                        }
                );

        if (customEventPost == null) {
            // When no request could be built, nothing is sent, and this error reaches the last
            // continuation's "Cannot create custom event" log.
            return Task.forError(new IllegalArgumentException("Cannot serialize events"));
        }

        mNetworkManager.execute(customEventPost);

        HTLogger.d(TAG, "Scheduled transmission for custom events " + events.first.toString());

        // This task completes only when a listener above fires, after the request handed to
        // execute gets its response.
        return submission.getTask();
    }

    /**
     * Deletion uses the ids paired with the batch, so events stored after the batch was read
     * remain for the next run.
     */
    private Task<Void> removeSubmittedEventsFromStorage(List<Integer> eventsIds) {
        HTLogger.d(TAG, "Removing custom events from db for ids " + eventsIds);
        DBHelper.getInstance(mContext).deleteCustomEvents(eventsIds);
        return Task.forResult(null);
    }
}
