/*
 * Sends one batch of events to the configured event API and turns Volley's asynchronous reply into
 * a Bolts Task. The input pairs the events with their database ids. On a successful response the
 * task yields those same ids, so the caller can delete exactly the rows that were sent. The
 * request is built by RequestConfig with the device id from CoreSDKState and handed to
 * NetworkManagerImpl. execute returns at once with the pending task. An empty input, a request
 * that cannot be built, or an error response all complete the task through its error path instead.
 */
package com.dranetec.sdk.service.transmission;

import android.content.Context;
import android.util.Pair;

import bolts.Task;
import bolts.TaskCompletionSource;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.JsonObject;
import com.dranetec.sdk.CoreSDKState;
import com.dranetec.sdk.config.HTConfig;
import com.dranetec.sdk.logger.HTLogger;
import com.dranetec.sdk.models.Event;
import com.dranetec.sdk.networking.NetworkManagerImpl;
import com.dranetec.sdk.networking.RequestConfig;
import com.dranetec.sdk.persistence.DataStore;
import com.dranetec.sdk.pipelines.PipelineStep;

import java.nio.charset.StandardCharsets;
import java.util.List;

/**
 * Network component that handles network request to post events to server
 */
class TransmissionNetworkStep implements PipelineStep<Pair<List<Event>, List<Integer>>, List<Integer>> {
    private static final String TAG = "TransmissionNetworkStep";
    private final String mEventAPIURL;
    private final NetworkManagerImpl networkManager;
    private final CoreSDKState coreSDKState;

    /**
     * TransmissionNetworkStep constructor
     *
     * @param context        native android context
     * @param networkManager executor that helps executing network request
     * @param config         configuration of the app
     */
    TransmissionNetworkStep(Context context, NetworkManagerImpl networkManager, HTConfig config) {
        this.networkManager = networkManager;
        // The URL is copied once at construction, so later config reads do not affect this step.
        mEventAPIURL = config.getTransmissionConfig().eventApiUrl;
        // The device id comes from the CoreSDKState singleton obtained for this context, not from
        // an instance passed in.
        this.coreSDKState = CoreSDKState.getInstance(DataStore.getSqliteBaseDataStore(context), context);
    }

    /**
     * executes network step to post events to server
     *
     * @param input L1 event object and their db ids in list
     * @return list of db ids to delete from db
     */
    @Override
    public Task<List<Integer>> execute(final Pair<List<Event>, List<Integer>> input) {
        HTLogger.i(TAG, "executing network step for sending L1 event to server at " + mEventAPIURL);
        // The null check covers only the pair itself; input.first must be non-null for size() to
        // work.
        if (input == null || input.first.size() <= 0) {
            HTLogger.e(TAG, "no events to send as the size is 0");
            return Task.forError(null);
        }
        // The completion source links the Volley listeners below to the task returned to the
        // caller.
        final TaskCompletionSource<List<Integer>> taskCompletionSource = new TaskCompletionSource<>();
        RequestConfig network_request = RequestConfig.createRequestConfig(TAG,
                mEventAPIURL,
                coreSDKState.getDeviceId(),
                input.first,
                new Response.Listener<JsonObject>() {
                    @Override
                    public void onResponse(JsonObject response) {
                        HTLogger.i(TAG, "post events network request succeeded ");
                        // The result is the ids passed in, not anything read from the response
                        // body, so one success marks the whole batch as sent.
                        taskCompletionSource.setResult(input.second);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Status and body are logged only when the server actually replied.
                        // Timeouts and connection failures leave networkResponse null and log
                        // nothing here.
                        if (error != null && error.networkResponse != null) {
                            // The response bytes are decoded as UTF-8 only to build the log line.
                            String data = error.networkResponse.data != null ? new String(error.networkResponse.data, StandardCharsets.UTF_8) : "null";
                            HTLogger.e(TAG, "post events network request failed with code " + error.networkResponse.statusCode + ", with data: " + data);
                        }
                        taskCompletionSource.setError(null);
                    }
                });

        // A null request is treated as a serialization failure, and nothing is sent to the network
        // manager.
        if (network_request == null) {
            return Task.forError(new IllegalArgumentException("Cannot serialize events"));
        }
        networkManager.execute(network_request);
        HTLogger.i(TAG, "Scheduled transmission for L1 events: " + input.first);
        // The task is still pending at this point and is completed later by one of the listeners.
        return taskCompletionSource.getTask();
    }
}
