package com.dranetec.sdk.pipelines;

import android.content.Context;
import android.util.Log;

import bolts.Task;
import bolts.TaskCompletionSource;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;
import com.dranetec.sdk.CoreSDKState;
import com.dranetec.sdk.DraneTecMessagingService;
import com.dranetec.sdk.TrackingInitError;
import com.dranetec.sdk.config.HTConfig;
import com.dranetec.sdk.logger.HTLogger;
import com.dranetec.sdk.networking.NetworkManagerImpl;
import com.dranetec.sdk.networking.RequestConfig;
import com.dranetec.sdk.utils.StaticUtilsAdapter;

import java.util.concurrent.TimeUnit;

/**
 * Fetches device settings and runs any command the server returns. Runs are throttled to one every
 * five minutes.
 */
public class DeviceStateSyncStep implements PipelineStep<Void, Void> {

    private static final String TAG = "DeviceStateSyncStep";

    private final String mDeviceSettingsUrl;
    private final CoreSDKState sdkState;
    private final NetworkManagerImpl networkManager;
    private final Context context;

    public DeviceStateSyncStep(Context context, NetworkManagerImpl networkManager, CoreSDKState sdkState,
                               HTConfig config) {
        this.context = context;
        this.networkManager = networkManager;
        this.sdkState = sdkState;
        mDeviceSettingsUrl = config.deviceSettingsUrl;
    }

    /**
     * Syncs the device settings with the server, at most once every five minutes.
     * A command returned by the server is executed with the "settings." event hint prefix.
     *
     * @param prevResult nothing will be passed
     * @return a task bearing a nothing when the step has succeeded
     */
    @Override
    public Task<Void> execute(Void prevResult) {
        HTLogger.i(TAG, "executing device sync step on url " + mDeviceSettingsUrl);

        // Only sync device properties every five minutes
        if (System.currentTimeMillis() - sdkState.getLastSyncTime() <
            TimeUnit.MINUTES.toMillis(5)) {
            return Task.forResult(null);
        }

        // The time is stored before the request is sent, so calls made while it is pending are
        // also skipped.
        sdkState.updateLastSyncTime(System.currentTimeMillis());
        final TaskCompletionSource<Void> taskCompletionSource = new TaskCompletionSource<>();

        // Sync the device properties with the remote
        RequestConfig requestConfig = RequestConfig.createSyncDeviceRequest(
                TAG,
                mDeviceSettingsUrl,
                new Response.Listener<JsonObject>() {
                    @Override
                    public void onResponse(JsonObject response) {
                        HTLogger.d(TAG, "device sync step succeeded");

                        Gson gson = StaticUtilsAdapter.getGson();
                        DraneTecMessagingService.Command command = null;
                        // A malformed body is logged and treated as no command. The step still
                        // succeeds.
                        try {
                            command = gson.fromJson(response, DraneTecMessagingService.Command.class);
                        } catch (JsonSyntaxException e) {
                            Log.w(TAG, "response: mailformed json", e) ;
                        }
                        if (command != null) {
                            // The prefix is set before executing so that the command runs with the
                            // "settings." hint.
                            command.eventHintPrefix = "settings.";
                            command.executeCommand(context);
                        }

                        taskCompletionSource.setResult(null);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(final VolleyError error) {
                        HTLogger.e(TAG, "device sync step failed");
                        // A last sync time of -1 makes the next check see a gap of at least five
                        // minutes, so a failed sync is retried on the next run.
                        sdkState.updateLastSyncTime(-1);
                        if (error.networkResponse != null) {
                            HTLogger.d(TAG, "Got network response code for sync request " +
                                    error.networkResponse.statusCode);
                        }
                        // Every failure becomes TrackingInitError. The status code is only logged.
                        taskCompletionSource.setError(
                                new TrackingInitError());
                    }
                }
        );

        networkManager.execute(requestConfig);

        return taskCompletionSource.getTask();
    }
}
