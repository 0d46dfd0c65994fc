/*
 * Chooses which TripDiffResolver subclass handles a trip change notification and gives each the
 * shared AppSync client, handler, update listener and trip cache it was built with. Partial
 * fetchers are used only when the trip is already cached; every other case falls back to fetching
 * the whole trip.
 */
package com.dranetec.sdk.views.internal;

import android.os.Handler;
import android.support.annotation.NonNull;

import com.amazonaws.mobileconnectors.appsync.AWSAppSyncClient;
import com.dranetec.sdk.views.DeviceUpdatesHandler;
import com.dranetec.sdk.views.dao.Trip;

import java.util.Map;

import type.TripChangeReason;

class TripDiffResolverFactory {

    private static final String TAG = "TripDiffResolverFactory";
    @NonNull private final AWSAppSyncClient mAppSyncClient;
    @NonNull private final DeviceUpdatesHandler mDeviceUpdatesHandler;
    @NonNull private final Map<String, Trip> mTripsCache;
    @NonNull private final Handler mMainThreadHandler;

    TripDiffResolverFactory(@NonNull AWSAppSyncClient appSyncClient,
                            @NonNull Handler mainThreadHandler,
                            @NonNull DeviceUpdatesHandler deviceUpdatesHandler,
                            @NonNull Map<String, Trip> cache) {
        mAppSyncClient = appSyncClient;
        mTripsCache = cache;
        mMainThreadHandler = mainThreadHandler;
        mDeviceUpdatesHandler = deviceUpdatesHandler;
    }

    @NonNull
    TripDiffResolver getResolver(TripChangeReason tripChangeReason,
                                  String tripId,
                                  String deviceId) {
        // Partial updates need a base trip to apply to, so this cache lookup decides between a
        // partial and a full fetch; resolvers drop the entry on failure, which sends the next
        // notification for that trip to the full fetch.
        Trip cachedTrip = mTripsCache.get(tripId);
        if (cachedTrip != null) {
            // Reasons not listed below leave the switch without returning, so a cached trip with
            // any other reason also reaches the full fetch.
            switch (tripChangeReason) {
                case delayed:
                case recalculated:
                case remaining_duration_update:
                    return new EstimateUpdateFetcher(tripChangeReason, mAppSyncClient, mMainThreadHandler, mDeviceUpdatesHandler, mTripsCache, cachedTrip, deviceId);
                case geofence_enter:
                case geofence_exit:
                    return new GeoFenceAndSummaryFetcher(tripChangeReason, mAppSyncClient, mMainThreadHandler, mDeviceUpdatesHandler, mTripsCache, cachedTrip, deviceId);
                case destination_arrival:
                case destination_exit:
                    return new DestinationUpdateFetcher(tripChangeReason, mAppSyncClient, mMainThreadHandler, mDeviceUpdatesHandler, mTripsCache, cachedTrip, deviceId);
            }
        }

        // The full fetcher gets the trip ID instead of a cached Trip, since no cached copy may
        // exist.
        return new FullTripFetcher(tripChangeReason, mAppSyncClient, mMainThreadHandler, mDeviceUpdatesHandler, mTripsCache, tripId, deviceId);
    }

}
