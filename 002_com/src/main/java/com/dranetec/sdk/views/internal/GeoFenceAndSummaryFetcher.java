/*
 * Requests a trip's geofences and summary from the server and merges them into the cached trip.
 * performTripUpdate enqueues a GetTripGeofencesAndSummaryQuery for the cached trip's id with this
 * object as callback. getTripFromResponse hands the cached trip, the response data and the change
 * reason to TripFactory.updateGeofencesAndSummary.
 */
package com.dranetec.sdk.views.internal;

import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;

import com.amazonaws.amplify.generated.graphql.GetTripGeofencesAndSummaryQuery;
import com.amazonaws.mobileconnectors.appsync.AWSAppSyncClient;
import com.amazonaws.mobileconnectors.appsync.fetcher.AppSyncResponseFetchers;
import com.dranetec.sdk.views.DeviceUpdatesHandler;
import com.dranetec.sdk.views.dao.Trip;

import java.util.Map;

import type.TripChangeReason;

class  GeoFenceAndSummaryFetcher extends TripDiffResolver<GetTripGeofencesAndSummaryQuery.Data>{
    private static final String TAG = "GeoFenceAndSummaryFetch";
    /**
     * Unlike the trip id in the other fetchers, this field is public; the constructor fixes it
     * from the cached trip.
     */
    public final String mTripId;

    GeoFenceAndSummaryFetcher(TripChangeReason reason, AWSAppSyncClient appSyncClient, Handler mainThreadHandler,
                              @NonNull DeviceUpdatesHandler deviceUpdatesHandler, Map<String, Trip> tripsCache,
                              @NonNull Trip cachedTrip,
                              String deviceId) {
        super(reason, appSyncClient, mainThreadHandler, deviceUpdatesHandler, tripsCache, cachedTrip, deviceId);
        mTripId = cachedTrip.getTripId();
    }

    @Override
    void performTripUpdate() {
        Log.d(TAG, "Requesting update for trip " + mTripId);
        // NETWORK_ONLY skips cached query results, so the server's current geofences and summary
        // are fetched; enqueue does not block the caller.
        mAppSyncClient
                .query(GetTripGeofencesAndSummaryQuery
                        .builder()
                        .trip_id(mTripId)
                        .build())
                .responseFetcher(AppSyncResponseFetchers.NETWORK_ONLY)
                .enqueue(this);
    }

    @Nullable
    @Override
    Trip getTripFromResponse(@Nullable GetTripGeofencesAndSummaryQuery.Data responseData) {
        // Without a cached trip there is no base to merge the geofences and summary into, so null
        // is returned.
        if (mCachedTrip == null)
            return null;
        else
            return TripFactory.updateGeofencesAndSummary(
                    mCachedTrip,
                    responseData,
                    mReason
            );
    }
}
