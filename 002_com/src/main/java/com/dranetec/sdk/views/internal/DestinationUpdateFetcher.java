/*
 * Fetches a trip's destination from the server after a subscription reports a change, and merges
 * it into the cached copy of that trip. performTripUpdate sends a GetTripDestinationQuery for the
 * cached trip's id and registers this object, through the inherited TripDiffResolver, as the query
 * callback. getTripFromResponse then combines the cached trip, the response data and the change
 * reason through TripFactory.updateTripDestination.
 */
package com.dranetec.sdk.views.internal;

import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;

import com.amazonaws.amplify.generated.graphql.GetTripDestinationQuery;
import com.amazonaws.mobileconnectors.appsync.AWSAppSyncClient;
import com.amazonaws.mobileconnectors.appsync.fetcher.AppSyncResponseFetchers;
import com.dranetec.sdk.views.DeviceUpdatesHandler;
import com.dranetec.sdk.views.dao.Trip;

import java.util.Map;

import type.TripChangeReason;

class DestinationUpdateFetcher extends TripDiffResolver<GetTripDestinationQuery.Data> {
    private static final String TAG = "DestinationUpdateFetche";
    private final @NonNull String mTripId;

    DestinationUpdateFetcher(TripChangeReason reason,
                             AWSAppSyncClient appSyncClient,
                             Handler mainThreadHandler,
                             @NonNull DeviceUpdatesHandler deviceUpdatesHandler,
                             Map<String, Trip> tripsCache,
                             @NonNull Trip cachedTrip,
                             String deviceId) {
        super(reason, appSyncClient, mainThreadHandler, deviceUpdatesHandler, tripsCache, cachedTrip, deviceId);

        // The id comes from the trip given at construction, so that argument must be non-null
        // because getTripId is called on it directly.
        mTripId = cachedTrip.getTripId();
    }

    @Override
    public void performTripUpdate() {
        Log.d(TAG, "Requesting update for trip " + mTripId);
        // NETWORK_ONLY skips the AppSync local cache, so each request reaches the server; enqueue
        // returns at once and the answer arrives later on this object's callback methods.
        mAppSyncClient.query(GetTripDestinationQuery
                .builder()
                .trip_id(mTripId)
                .build())
                .responseFetcher(AppSyncResponseFetchers.NETWORK_ONLY)
                .enqueue(this);
    }

    @Nullable
    @Override
    Trip getTripFromResponse(@Nullable GetTripDestinationQuery.Data responseData) {
        // With no cached trip there is nothing to merge the partial destination data into, so null
        // is returned.
        if (mCachedTrip == null)
            return null;
        else
            return TripFactory
                    .updateTripDestination(
                            mCachedTrip,
                            responseData,
                            mReason
                    );
    }

}
