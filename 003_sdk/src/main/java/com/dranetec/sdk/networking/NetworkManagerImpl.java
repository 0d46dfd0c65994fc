package com.dranetec.sdk.networking;

import android.content.Context;
import android.support.annotation.NonNull;

import bolts.Continuation;
import bolts.Task;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dranetec.sdk.config.HTConfig;
import com.dranetec.sdk.logger.HTLogger;
import com.dranetec.sdk.service.SdkServiceState;

import org.greenrobot.eventbus.EventBus;

/**
 * Sends requests with a bearer token from GetAuthDataStep attached. A 401 clears the stored token
 * and retries through execute, and maxRetryCountOnAuthFailure bounds the retries.
 */
public class NetworkManagerImpl {

    private final static String TAG = NetworkManagerImpl.class.getSimpleName();

    private final HTTPClient httpClient;

    private final SdkServiceState sdkState;
    private final HTConfig mConfig;

    public NetworkManagerImpl(Context context, SdkServiceState state, HTConfig config) {
        this.httpClient = new HTTPClient(context);
        this.sdkState = state;
        mConfig = config;
    }

    public void execute(@NonNull final RequestConfig networkRequest) {

        // The counts are compared with equals, so this check fires only when they match exactly.
        // At the cap the caller gets a synthetic 401 error instead of another attempt.
        if (networkRequest.maxRetryCountOnAuthFailure
                .equals(networkRequest.currentRetryCount)) {
            NetworkResponse networkResponse = new NetworkResponse(401, null, false, 0, null);
            VolleyError volleyError = new VolleyError(networkResponse);
            networkRequest.getErrorListener().onErrorResponse(volleyError);
            return;
        }

        GetAuthDataStep authTokenStep = new GetAuthDataStep(sdkState, mConfig, this);

        authTokenStep.execute(null)
                .continueWithTask(new Continuation<String, Task<String>>() {
                    @Override
                    public Task<String> then(Task<String> authTokenTask) {
                        if (authTokenTask.getError() != null) {
                            VolleyError volleyError;
                            // error in GetAuthToken step
                            if (authTokenTask.getError() instanceof VolleyError) {

                                volleyError = (VolleyError) authTokenTask.getError();

                                // On 403 only AccessDeniedEvent is posted, and the request's error
                                // listener is not called. Errors that are not a VolleyError are
                                // logged and forwarded.
                                if (volleyError.networkResponse != null &&
                                        volleyError.networkResponse.statusCode == 403
                                        ) {
                                    // when error response code = 403
                                    HTLogger.e(TAG,
                                            "Stopping SDK since current publishable key is no longer valid");
                                    EventBus.getDefault().post(new AccessDeniedEvent());
                                } else {
                                    // log and forward error
                                    HTLogger.w(TAG, "Error while fetching auth token");
                                    networkRequest.getErrorListener()
                                            .onErrorResponse(volleyError);
                                }


                            } else {
                                // unknown error, log it and forward the error
                                HTLogger.w(TAG, "Unknown network error: " + authTokenTask.getError());
                                networkRequest.getErrorListener()
                                        .onErrorResponse(new VolleyError(authTokenTask.getError()));
                            }
                        } else if (authTokenTask.getResult() != null) {
                            String authToken = authTokenTask.getResult();
                            // If the step finishes with neither an error nor a token, nothing is
                            // sent and no listener is called.
                            executeAuthenticatedNetworkRequest(networkRequest, authToken);
                        }

                        return null;
                    }
                });
    }

    private void executeAuthenticatedNetworkRequest(@NonNull final RequestConfig networkRequest, @NonNull String authToken) {

        networkRequest.additionalHeaders.put("Authorization", "Bearer " + authToken);

        final Response.ErrorListener listener = networkRequest.getErrorListener();

        Response.ErrorListener decoratedListener = new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {

                if (error != null && error.networkResponse != null) {

                    if (error.networkResponse.statusCode == 401
                            && networkRequest.currentRetryCount < networkRequest.maxRetryCountOnAuthFailure) {

                        HTLogger.e(TAG, "invalid auth token");
                        // The rejected token is cleared in the shared state before the request is
                        // sent again through execute.
                        sdkState.setAuthToken("");
                        networkRequest.currentRetryCount++;
                        execute(networkRequest);

                    } else {
                        listener.onErrorResponse(error);
                    }
                } else {
                    listener.onErrorResponse(error);
                }
            }
        };

        networkRequest.setErrorListener(decoratedListener);
        httpClient.executeHttpRequest(networkRequest, networkRequest.requestMethod);
    }

    /**
     * Token requests skip execute. They get no Authorization header and no 401 retry, and they are
     * always sent as POST.
     */
    void executeAuthenticationRequest(@NonNull final RequestConfig request) {
        httpClient.executeHttpRequest(request, Request.Method.POST);
    }
}
