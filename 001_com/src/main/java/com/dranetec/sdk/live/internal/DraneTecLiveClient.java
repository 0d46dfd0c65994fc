/*
 * Delivers device location data to a LocationUpdatesReceiver through one shared AppSync GraphQL
 * client, in two ways. getUpdates opens a live subscription to device events, handled by
 * SubscriptionEventsHandler, and getDeviceStatus runs a one-off status query, handled by
 * LastLocationCallback. Instances come from the nested Builder, and each keeps at most one active
 * subscription. The AppSync client itself is created lazily once and shared by all instances.
 */
package com.dranetec.sdk.live.internal;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.Log;

import com.amazonaws.amplify.generated.graphql.GetDeviceStatusQuery;
import com.amazonaws.amplify.generated.graphql.SubscribeToDeviceEventSubscription;
import com.amazonaws.mobileconnectors.appsync.AWSAppSyncClient;
import com.amazonaws.mobileconnectors.appsync.AppSyncSubscriptionCall;
import com.amazonaws.mobileconnectors.appsync.fetcher.AppSyncResponseFetchers;
import com.amazonaws.mobileconnectors.appsync.sigv4.BasicAPIKeyAuthProvider;
import com.amazonaws.regions.Regions;
import com.dranetec.sdk.live.LocationUpdatesReceiver;
import com.dranetec.sdk.live.R;

import type.GetDeviceStatusInput;

public class DraneTecLiveClient {
    private static final String TAG = "DraneTecLiveClient";

    /**
     * Created on first use by getClient and shared by every instance. It is built with whichever
     * context reached it first, so the contexts of later instances don't affect it.
     */
    private static AWSAppSyncClient sClient;
    private final String mPublishableKey;
    private Context mContext;
    /**
     * Handle of the live subscription started by the latest getUpdates; it is null until the first
     * call.
     */
    private AppSyncSubscriptionCall<SubscribeToDeviceEventSubscription.Data> mSubscriptionWatcher;

    private DraneTecLiveClient(String publishable, Context context) {
        mPublishableKey = publishable;
        mContext = context;
    }

    /**
     * Starts a live subscription for deviceId, and each incoming event goes to a new
     * SubscriptionEventsHandler, which forwards location events to receiver.
     */
    public void getUpdates(String deviceId, LocationUpdatesReceiver receiver) {
        AWSAppSyncClient client = getClient(mContext);
        SubscribeToDeviceEventSubscription subscription = SubscribeToDeviceEventSubscription.builder()
                .device_id(deviceId)
                .build();
        Log.d(TAG, "getUpdates: created subscription " + subscription);
        // Each call cancels and replaces the stored subscription, so only the one from the most
        // recent getUpdates keeps running.
        if (mSubscriptionWatcher != null) {
            mSubscriptionWatcher.cancel();
        }
        mSubscriptionWatcher = client.subscribe(subscription);
        mSubscriptionWatcher.execute(new SubscriptionEventsHandler(receiver));
    }

    /**
     * Cancels the current subscription if there is one. The field keeps the cancelled call, so a
     * later getUpdates cancels it again before replacing it.
     */
    public void stop() {
        if (mSubscriptionWatcher != null) {
            mSubscriptionWatcher.cancel();
        }
    }

    /**
     * Fetches the device's current status once. NETWORK_ONLY skips any cached response, so the
     * receiver gets the server's latest location. enqueue runs the query asynchronously, and a
     * failure reaches only the log through LastLocationCallback.onFailure.
     */
    public void getDeviceStatus(String deviceId, LocationUpdatesReceiver receiver) {
        AWSAppSyncClient client = getClient(mContext);
        GetDeviceStatusQuery query = GetDeviceStatusQuery.builder()
                .input(GetDeviceStatusInput.builder().device_id(deviceId).build())
                .build();
        client.query(query)
                .responseFetcher(AppSyncResponseFetchers.NETWORK_ONLY)
                .enqueue(new LastLocationCallback(receiver));
    }

    private static AWSAppSyncClient getClient(Context context) {
        if (sClient == null) {
            // The API key is a fixed prefix joined to a string resource, and the server URL also
            // comes from resources, so both depend on the context passed on this first call.
            sClient = AWSAppSyncClient.builder()
                    .context(context)
                    .apiKey(new BasicAPIKeyAuthProvider(
                            "da2-" + context.getString(R.string.appsyncSchemaId)))
                    .region(Regions.EU_WEST_2)
                    .serverUrl(context.getString(R.string.apolloUrl))
                    .build();
        }
        return sClient;
    }

    public static class Builder {
        private String mPublishableKey;
        private Context mContext;

        /**
         * Rejects an empty key with IllegalArgumentException.
         */
        public Builder setPublishableKey(@android.support.annotation.NonNull String publishableKey) {
            if (publishableKey.isEmpty()) {
                throw new IllegalArgumentException("Invalid Publishable Key");
            }
            this.mPublishableKey = publishableKey;
            return this;
        }

        public Builder setContext(@android.support.annotation.NonNull Context context) {
            this.mContext = context;
            return this;
        }

        /**
         * Returns a new client on every call. Each has its own subscription handle while sharing
         * the static AppSync client.
         */
        public DraneTecLiveClient build() {
            return new DraneTecLiveClient(mPublishableKey, mContext);
        }
    }
}
