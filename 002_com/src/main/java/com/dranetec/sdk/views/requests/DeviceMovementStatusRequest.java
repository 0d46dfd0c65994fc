/*
 * Fetches one device's movement status from a GraphQL endpoint with Volley. The constructor
 * escapes the device id into a fixed query template to build a JSON POST body. execute then queues
 * a JsonRequest that adds an API-key header and parses the reply through QueryResponse and Data
 * into a MovementStatus. The instance serves as both Volley listeners, so every outcome reaches
 * the one stored callback: the normalized status on success, null on any error.
 */
package com.dranetec.sdk.views.requests;

import android.support.annotation.NonNull;
import android.support.v4.util.Consumer;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonRequest;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.dranetec.sdk.views.dao.MovementStatus;
import com.dranetec.sdk.views.internal.QueryResponse;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

public class DeviceMovementStatusRequest implements Response.ErrorListener, Response.Listener<MovementStatus> {

    private static final String TAG = "MovementStatusRequest";
    /**
     * JSON body whose only key, query, holds the GraphQL text; the escaped quotes around %s become
     * plain quotes once the JSON is decoded, marking the device id as a GraphQL string, and
     * getMovementStatus is the key Data reads back.
     */
    private static final String BODY_TEMPLATE = "{\"query\":\"" +
            "query {" +
                "getMovementStatus(device_id: \\\"%s\\\") {" +
                "device_id " +
                "location {geometry {coordinates} accuracy bearing speed recorded_at} " +
                "battery " +
                "device_status {" +
                    "value " +
                    "active {activity recorded_at} " +
                    "inactive {reason recorded_at} " +
                    "disconnected {recorded_at}" +
                "} " +
                "device_info {app_name app_version_string app_version_number device_brand  device_model name os_name os_version sdk_version} " +
                "metadata " +
                "views {embed_url share_url} " +
                "trips {" +
                    "trip_id " +
                    "device_id " +
                    "started_at " +
                    "completed_at " +
                    "status " +
                    "views {embed_url share_url} " +
                    "destination {geometry {coordinates} radius scheduled_at generate_estimate} " +
                    "estimate {arrive_at reroutes_exceeded route {distance duration start_address end_address polyline {coordinates}}}" +
                "}" +
            "}" +
        "}\"}";
    private final String mGraphQlUrl;
    private final String mRequestBody;
    /**
     * Receives the parsed status on success and null on any failure, so a null argument is the
     * only error signal.
     */
    private final Consumer<MovementStatus> mCallback;

    /**
     * Sends the movement status query; the response is deserialized with the given Gson instance.
     */
    public void execute(@NonNull final RequestQueue requestQueue, @NonNull final Gson gson, String authKey) {
        // This object is passed as both the success and error listener, so Volley delivers back to
        // onResponse and onErrorResponse below.
        final JsonRequest<MovementStatus> request = new JsonRequest<MovementStatus>(Request.Method.POST, mGraphQlUrl, mRequestBody, DeviceMovementStatusRequest.this /* onResponse callback */, DeviceMovementStatusRequest.this /* onError callback */) {
            @Override
            protected Response<MovementStatus> parseNetworkResponse(final NetworkResponse response) {
                try {
                    // The header charset decides how the raw bytes become text; an unsupported
                    // charset jumps to the catch below.
                    final String body = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
                    Log.d(TAG, "parseNetworkResponse: body " + body);
                    QueryResponse queryResponse = null;
                    try {
                        queryResponse = gson.fromJson(body, QueryResponse.class);
                    } catch (final JsonSyntaxException e) {
                        Log.w(TAG, "parseNetworkResponse: can't parse movement status query response", e);
                        return Response.error(new ParseError(e));
                    }
                    Log.d(TAG, "parseNetworkResponse: query response is " + queryResponse);
                    // Gson returns null for an empty body and does not enforce @NonNull, so a
                    // reply without data or getMovementStatus leaves nulls that are turned into a
                    // ParseError here.
                    if (queryResponse == null || queryResponse.data == null || queryResponse.data.movementStatus == null) {
                        return Response.error(new ParseError(response));
                    }
                    return Response.success(queryResponse.data.movementStatus.normalize(), HttpHeaderParser.parseCacheHeaders(response));
                } catch (final UnsupportedEncodingException e) {
                    Log.w(TAG, "Unknown encoding in graphQl response: ", e);
                }
                // Reached only after an UnsupportedEncodingException, since every path inside the
                // try returns.
                return Response.error(new ParseError(response));
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                final Map<String, String> basicHeaders = super.getHeaders();
                // Copies the base headers into a map sized one larger for the added key, leaving
                // the map from super unchanged.
                final Map<String, String> headers = new HashMap<>(basicHeaders.size() + 1);
                headers.putAll(basicHeaders);
                headers.put("X-Api-Key", authKey);
                return headers;
            }
        };
        requestQueue.add(request);
    }

    /* package */ DeviceMovementStatusRequest(@NonNull final String graphQlUrl, @NonNull final String deviceId, @NonNull final Consumer<MovementStatus> callback) {
        mGraphQlUrl = graphQlUrl;
        // the id sits in a GraphQL string inside a JSON string, so it is escaped for both
        mRequestBody = String.format(BODY_TEMPLATE, escapeString(escapeString(deviceId)));
        this.mCallback = callback;
    }

    /**
     * Prefixes each backslash and quote with a backslash, backslashes first so the added ones are
     * not doubled; applied twice, a"b becomes a\"b and then a\\\"b. Null stays null.
     */
    private static String escapeString(final String value) {
        if (value == null) {
            return null;
        }
        return value.replace("\\", "\\\\").replace("\"", "\\\"");
    }

    @Override
    public void onErrorResponse(final VolleyError error) {
        Log.d(TAG, "onErrorResponse: " + (error == null ? "null" : error.getMessage()));
        // Failures reach the caller as null with no cause attached.
        mCallback.accept(null);
    }

    @Override
    public void onResponse(final MovementStatus response) {
        Log.v(TAG, "onResponse: " + response);
        mCallback.accept(response);
    }
}
