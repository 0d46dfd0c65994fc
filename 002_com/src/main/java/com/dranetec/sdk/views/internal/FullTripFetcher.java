/*
 * Loads a whole trip by id without a cached copy as its base, unlike the partial fetchers, which
 * merge into a cached trip. It passes null as the cached trip to TripDiffResolver and sends a
 * GetTripQuery with this object as callback. It builds the trip from the full response through
 * TripFactory. On a query failure it reports the error, with the device id, through the
 * main-thread handler.
 */
package com.dranetec.sdk.views.internal;

import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;

import com.amazonaws.amplify.generated.graphql.GetTripQuery;
import com.amazonaws.mobileconnectors.appsync.AWSAppSyncClient;
import com.amazonaws.mobileconnectors.appsync.fetcher.AppSyncResponseFetchers;
import com.apollographql.apollo.exception.ApolloException;
import com.dranetec.sdk.views.DeviceUpdatesHandler;
import com.dranetec.sdk.views.dao.Trip;

import java.util.Map;

import javax.annotation.Nonnull;

import type.TripChangeReason;

class FullTripFetcher extends TripDiffResolver<GetTripQuery.Data> {
    private static final String TAG = "FullTripFetcher";
    private final @NonNull String mTripId;
    /**
     * These private fields share their names with inherited ones. Within this class the names
     * refer to these copies, which the constructor fills from the same arguments it gives to
     * super.
     */
    private final @NonNull AWSAppSyncClient mAppSyncClient;
    private final @NonNull Handler mMainThreadHandler;
    private final @NonNull DeviceUpdatesHandler mDeviceUpdatesHandler;
    private final String mDeviceId;

    FullTripFetcher(TripChangeReason reason,
                    AWSAppSyncClient appSyncClient,
                    Handler mainThreadHandler,
                    @NonNull DeviceUpdatesHandler deviceUpdatesHandler,
                    Map<String, Trip> tripsCache,
                    String tripId,
                    String deviceId) {
        // Null cached trip: the response alone describes the trip, so getTripFromResponse does not
        // read mCachedTrip.
        super(reason, appSyncClient, mainThreadHandler, deviceUpdatesHandler,
                tripsCache, null, deviceId);
        mAppSyncClient = appSyncClient;
        mMainThreadHandler = mainThreadHandler;
        mDeviceUpdatesHandler = deviceUpdatesHandler;
        mTripId = tripId;
        mDeviceId = deviceId;
    }

    @Override
    public void performTripUpdate() {
        Log.d(TAG, "Requesting update for trip " + mTripId);
        final GetTripQuery getTripQuery = GetTripQuery
                .builder()
                .trip_id(mTripId)
                .build();
        mAppSyncClient
                .query(getTripQuery)
                .responseFetcher(AppSyncResponseFetchers.NETWORK_ONLY)
                .enqueue(this);
    }

    @Nullable
    @Override
    Trip getTripFromResponse(@Nullable GetTripQuery.Data responseData) {
        // Builds the trip from the response with no cached base; whether null data yields null is
        // decided by TripFactory.
        return TripFactory.getTripFromGetTripQueryResponse(responseData, mReason);
    }

    @Override
    public void onFailure(@Nonnull final ApolloException e) {
        Log.w(TAG, "Got error, while requesting full trip: " + e);
        // The exception is delivered through the main-thread handler, like the other
        // DeviceUpdatesHandler callbacks, rather than on the thread that called onFailure.
        mMainThreadHandler.post(new Runnable() {
            @Override
            public void run() {
                mDeviceUpdatesHandler.onError(e, mDeviceId);
            }
        });
    }
}
