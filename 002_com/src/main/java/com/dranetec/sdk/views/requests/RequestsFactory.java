/*
 * Builds and sends movement-status requests that share one Volley queue, one Gson instance, one
 * endpoint URL and one API key.
 */
package com.dranetec.sdk.views.requests;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.util.Consumer;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.dranetec.sdk.views.R;
import com.dranetec.sdk.views.dao.MovementStatus;

public class RequestsFactory {

    @NonNull
    private final RequestQueue mRequestQueue;
    @NonNull
    private final Gson mGson;
    @NonNull
    private String graphQlUrl;
    @NonNull
    private String authKey;

    public RequestsFactory(@NonNull final Context context, @NonNull Gson gson) {
        graphQlUrl = context.getString(R.string.apolloUrl);
        // The key is the appsyncSchemaId string resource with a fixed prefix; it is read once here
        // and sent as a header with every request.
        authKey = "da2-" + context.getString(R.string.appsyncSchemaId);
        this.mGson = gson;
        this.mRequestQueue = Volley.newRequestQueue(context);
    }

    /**
     * fetches device movement status
     */
    public void fetchDeviceMovementStatus(@NonNull final String deviceId, @NonNull final Consumer<MovementStatus> callback) {
        // Each call gets a new request object because each holds its own device id, body and
        // callback.
        final DeviceMovementStatusRequest request = new DeviceMovementStatusRequest(graphQlUrl, deviceId, callback);
        request.execute(mRequestQueue, mGson, authKey);
    }
}
