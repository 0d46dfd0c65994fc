/*
 * Base Apollo callback for re-fetching one trip after a change notification; each subclass
 * implements performTripUpdate and turns response data into a Trip through getTripFromResponse. On
 * success the trip replaces its entry in the shared cache and is delivered to the
 * DeviceUpdatesHandler through the given handler. When the response yields no trip or the call
 * fails, the cached entry is removed, which makes TripDiffResolverFactory choose a full fetch for
 * that trip the next time.
 */
package com.dranetec.sdk.views.internal;

import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;

import com.amazonaws.mobileconnectors.appsync.AWSAppSyncClient;
import com.apollographql.apollo.GraphQLCall;
import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.exception.ApolloException;
import com.dranetec.sdk.views.DeviceUpdatesHandler;
import com.dranetec.sdk.views.dao.Trip;

import java.util.Map;

import javax.annotation.Nonnull;

import type.TripChangeReason;

abstract class TripDiffResolver<T> extends GraphQLCall.Callback<T> {

    private static final String TAG = "TripDiffResolver";
    private final DeviceUpdatesHandler mDeviceUpdatesHandler;
    private final Map<String, Trip> mTripsCache;
    private final String mDeviceId;
    private final Handler mMainThreadHandler;
    final AWSAppSyncClient mAppSyncClient;
    protected final TripChangeReason mReason;
    @Nullable final Trip mCachedTrip;

    TripDiffResolver(TripChangeReason reason,
                     AWSAppSyncClient appSyncClient,
                     Handler mainHandler,
                     @NonNull DeviceUpdatesHandler deviceUpdatesHandler,
                     Map<String, Trip> tripCache,
                     @Nullable Trip cachedTrip,
                     String deviceId) {
        mReason = reason;
        mAppSyncClient = appSyncClient;
        mMainThreadHandler = mainHandler;
        mDeviceUpdatesHandler = deviceUpdatesHandler;
        mTripsCache = tripCache;
        mCachedTrip = cachedTrip;
        mDeviceId = deviceId;
    }

    abstract void performTripUpdate();

    @Nullable
    abstract Trip getTripFromResponse(@Nullable T data);

    @Override
    public void onResponse(@Nonnull Response<T> response) {
        // The cache is written on the callback's thread before the handler runs, so a lookup made
        // right after this callback already sees the new trip even before listeners are notified.
        final Trip trip = getTripFromResponse(response.data());
        if (trip != null) {
            mTripsCache.put(trip.getTripId(), trip);
            mMainThreadHandler.post(new Runnable() {
                @Override
                public void run() {
                    Log.d(TAG, "Posting trip update to handler " + trip);
                    mDeviceUpdatesHandler.onTripUpdateReceived(trip);
                }
            });
        } else if (mCachedTrip != null) {
            // Without a usable trip the cached copy is removed but listeners are not told; onError
            // is sent only from onFailure.
            Log.w(TAG, "Failed to fetch update for trip " + mCachedTrip.getTripId() + ", for reason " + mReason.name() + ", dropping cache");
            mTripsCache.remove(mCachedTrip.getTripId());
        } else {
            Log.w(TAG, "Can't extract trip from response " + response);
        }
    }

    @Override
    public void onFailure(@Nonnull final ApolloException e) {
        // This class keeps no trip ID of its own, so the ID for logging and cache removal comes
        // from the cached trip.
        String tripId = mCachedTrip == null ? "null" : mCachedTrip.getTripId();
        Log.w(TAG, "Failed to fetch update for trip " + tripId + ", for reason " + mReason.name() + "\nwith exception " + e.getLocalizedMessage() + "\ndropping cache");
        mTripsCache.remove(tripId);

        // Errors are reported with the device ID, not the trip ID, and are delivered through the
        // handler just like successful updates.
        mMainThreadHandler.post(new Runnable() {
            @Override
            public void run() {
                mDeviceUpdatesHandler.onError(e, mDeviceId);
            }
        });
    }

}
