/*
 * Requests a trip's estimate from the server and merges it into the cached trip, following the
 * same pattern as the other partial fetchers. performTripUpdate enqueues a GetTripEstimateQuery
 * for the cached trip's id with this object as callback. getTripFromResponse passes the cached
 * trip, the response data and the change reason to TripFactory.updateTripEstimate.
 */
package com.dranetec.sdk.views.internal;

import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;

import com.amazonaws.amplify.generated.graphql.GetTripEstimateQuery;
import com.amazonaws.mobileconnectors.appsync.AWSAppSyncClient;
import com.amazonaws.mobileconnectors.appsync.fetcher.AppSyncResponseFetchers;
import com.dranetec.sdk.views.DeviceUpdatesHandler;
import com.dranetec.sdk.views.dao.Trip;

import java.util.Map;

import type.TripChangeReason;

class EstimateUpdateFetcher extends TripDiffResolver<GetTripEstimateQuery.Data> {
    private static final String TAG = "EstimateUpdateFetcher";
    private final @NonNull String mTripId;

    EstimateUpdateFetcher(TripChangeReason reason, AWSAppSyncClient appSyncClient, Handler mainThreadHandler,
                          @NonNull DeviceUpdatesHandler deviceUpdatesHandler, Map<String, Trip> tripsCache,
                          @NonNull Trip cachedTrip, String deviceId) {
        super(reason, appSyncClient, mainThreadHandler, deviceUpdatesHandler,
                tripsCache, cachedTrip, deviceId);
        // Read from the constructor argument, which must be non-null because getTripId is called
        // on it directly.
        mTripId = cachedTrip.getTripId();
    }

    @Override
    public void performTripUpdate() {
        Log.d(TAG, "Requesting update for trip " + mTripId);
        // NETWORK_ONLY bypasses locally cached query results, so the estimate comes from the
        // server.
        mAppSyncClient.query(GetTripEstimateQuery
                .builder()
                .trip_id(mTripId)
                .build())
                .responseFetcher(AppSyncResponseFetchers.NETWORK_ONLY)
                .enqueue(this);
    }

    @Nullable
    @Override
    Trip getTripFromResponse(@Nullable GetTripEstimateQuery.Data responseData) {
        // Null when there is no cached trip, since the estimate response only updates an existing
        // trip.
        if (mCachedTrip == null)
            return null;
        else
            return TripFactory.updateTripEstimate(mCachedTrip, responseData, mReason);
    }

}
