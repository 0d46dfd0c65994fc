/*
 * Turns subscription events for one device into SDK callbacks, and merges them with an initial
 * movement status that may arrive before or after those events. onResponse drops events for other
 * devices. It converts location, status and battery parts into SDK values and posts each one to
 * DeviceUpdatesHandler through the main-thread Handler. Trip changes go to a TripDiffResolver
 * chosen by change reason, which fetches the changed data. Each kind of part that onResponse
 * accepts sets a bit in mReceivedUpdates, and each accepted trip id is added to mReceivedTrips,
 * both under one lock. accept reads the same state under that lock and posts only the initial
 * parts whose kind, or trip, the subscription has not yet supplied.
 */
package com.dranetec.sdk.views.internal;

import android.os.Handler;
import android.support.annotation.GuardedBy;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.util.Consumer;
import android.util.Log;

import com.amazonaws.amplify.generated.graphql.SubscribeToLatestEventSubscription;
import com.amazonaws.mobileconnectors.appsync.AWSAppSyncClient;
import com.amazonaws.mobileconnectors.appsync.AppSyncSubscriptionCall;
import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.exception.ApolloException;
import com.dranetec.sdk.views.DeviceUpdatesHandler;
import com.dranetec.sdk.views.dao.Location;
import com.dranetec.sdk.views.dao.MovementStatus;
import com.dranetec.sdk.views.dao.StatusUpdate;
import com.dranetec.sdk.views.dao.Trip;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import type.BatteryState;
import type.InactiveReason;
import type.TripChangeReason;

/**
 * Receives subscription updates of the device, described as mDeviceId field, and delivers them to
 * mDeviceUpdatesHandler on the main thread.
 * It also accepts an initial movement status and posts only those parts of it, which were not yet
 * received through the subscription.
 */

public class SubscriptionUpdatesReceiver
        implements AppSyncSubscriptionCall.Callback<SubscribeToLatestEventSubscription.Data>,
        Consumer<MovementStatus> {

    /**
     * Tag for logging purposes
     */
    private static final String TAG = "SubscriptionUpdatesRcvr";

    /**
     * Compared with the status value of each event; package-private, so other classes in this
     * package can read them too.
     */
    static final String INACTIVE = "inactive";
    static final String ACTIVE = "active";
    /**
     * Used both as a status value to match and as the status text posted for a disconnected
     * device.
     */
    private static final String DISCONNECTED = "disconnected";

    /**
     * Masks for updates, which currently have been received and processed by mDeviceUpdatesHandler
     */
    private static final int NOTHING = 0;
    /**
     * Each flag is a distinct power of two, so flags combine with |, and the test (mask | FLAG) !=
     * mask is true only while FLAG is unset. With mask 5 (location and battery), 5 | 2 = 7 differs
     * from 5, so no status has been received yet, while 5 | 4 = 5 shows that battery has.
     */
    private static final int LOCATION_UPDATE = 1;
    private static final int DEVICE_STATE_UPDATE = 2;
    private static final int BATTERY_STATE_UPDATE = 4;
    private static final int TRIPS_UPDATE = 8;

    /**
     * This field represents the union of received and processed updates of current subscription. It is
     * used to avoid posting initial data, which is older than the data already received from subscription.
     */
    @GuardedBy("mReceivedUpdatesLock")
    private int mReceivedUpdates = NOTHING;

    /**
     * Ids of trips whose subscription updates passed the trip filter. Once TRIPS_UPDATE is set,
     * accept skips exactly these trips from the initial status and still posts the others.
     */
    @GuardedBy("mReceivedUpdatesLock")
    private final Set<String> mReceivedTrips;

    /**
     * Single lock for mReceivedUpdates, mReceivedTrips and mLastKnownLocation, which onResponse
     * and accept both read and write.
     */
    private final Object mReceivedUpdatesLock = new Object();

    /**
     * Built once from the client, the main-thread handler, the device handler and the shared trips
     * map; onResponse asks it for one resolver per trip update.
     */
    private TripDiffResolverFactory mTripDiffResolverFactory;

    @NonNull
    private final Handler mMainThreadHandler;

    /**
     * Instance of client's implementation of DeviceUpdatesHandler, which receives the updates.
     */
    @NonNull
    private final DeviceUpdatesHandler mDeviceUpdatesHandler;

    /**
     * ID of device, represented by this instance of subscription callback receiver. Used to drop updates
     * of other devices and reported with error and completed updates.
     */
    @NonNull
    private final String mDeviceId;

    /**
     * Null admits every trip. Otherwise a trip passes when its id appears as a substring of this
     * text, so a filter of "t1,t2" admits t1 and t2.
     */
    @Nullable
    private final String mTripFilter;

    /**
     * Latest location, received from subscription. It is used to update the bearing of the next location.
     */
    @Nullable
    private Location mLastKnownLocation;

    public SubscriptionUpdatesReceiver(@NonNull final String deviceId,
                                       @NonNull final DeviceUpdatesHandler deviceUpdatesHandler,
                                       @NonNull final Handler handler,
                                       @Nullable final String tripFilter,
                                       @NonNull final AWSAppSyncClient appSyncClient,
                                       Map<String,Trip> trips) {
        // The trips map is passed to the resolver factory as it is; this receiver itself does not
        // read it.
        mMainThreadHandler = handler;
        mDeviceUpdatesHandler = deviceUpdatesHandler;
        mDeviceId = deviceId;
        mTripFilter = tripFilter;
        mTripDiffResolverFactory = new TripDiffResolverFactory(
                appSyncClient,
                mMainThreadHandler,
                mDeviceUpdatesHandler,
                trips
        );
        mReceivedTrips = new HashSet<>();
    }

    /**
     * Processes a subscription response. Location, device status and battery state are posted to
     * mDeviceUpdatesHandler and marked as received; trip updates are resolved by the matching trip fetcher.
     *
     * @param response subscription response
     */
    @Override
    public void onResponse(@NonNull Response<SubscribeToLatestEventSubscription.Data> response) {
        SubscribeToLatestEventSubscription.Data responseData = response.data();
        // Events with no data or no event body are dropped before any flag is set, so they do not
        // suppress initial data.
        if (responseData == null) {
            Log.w(TAG, "onResponse: empty response data");
            return;
        }

        SubscribeToLatestEventSubscription.SubscribeToLatestEvent event = responseData.subscribeToLatestEvent();
        if (event == null) {
            Log.w(TAG, "onResponse: empty event in subscription upate");
            return;
        }

        final String deviceId = event.device_id();
        // ensure that subscription handles updates only of needed device
        if (!mDeviceId.equals(deviceId)) {
            Log.w(TAG, "onResponse: got update for wrong deviceId: " + deviceId + ", while expected " + mDeviceId);
            return;
        }
        Log.d(TAG, "Processing latest event " + event);
        // getting location data from event, if exists
        SubscribeToLatestEventSubscription.Location location = event.location();

        if (null != location) {
            final Location locationUpdate;
            // The location is computed and its flag set together under the lock, so accept sees
            // either both or neither. An older initial location therefore cannot be posted after
            // this one is recorded.
            synchronized (mReceivedUpdatesLock) {
                locationUpdate = getLocationUpdateFromEventData(location, mLastKnownLocation);
                // Assigned even when the update is null, so an event with unusable coordinates
                // clears the previous location, and the next valid location is built against null.
                mLastKnownLocation = locationUpdate;
                if (null != locationUpdate) {
                    // An invalid location leaves the flag clear, so accept can still post a valid
                    // initial location.
                    mReceivedUpdates |= LOCATION_UPDATE;
                }
            }

            if (null != locationUpdate) {
                // The parts of one event are posted in the order location, status, battery, and
                // the handler runs them in that order on the main thread.
                mMainThreadHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        Log.d(TAG, "Posting location update to handler " + locationUpdate);
                        mDeviceUpdatesHandler.onLocationUpdateReceived(locationUpdate);
                    }
                });
            }
        }

        // getting device status data from event, if exists
        SubscribeToLatestEventSubscription.Device_status deviceStatus = event.device_status();

        if (null != deviceStatus) {
            final String value = deviceStatus.value();
            // Values other than the three constants match no case, so no status flag is set and
            // nothing is posted.
            switch (value) {
                case INACTIVE:
                    final SubscribeToLatestEventSubscription.Inactive inactive = deviceStatus.inactive();
                    if (null != inactive) {
                        // The unknown reason is renamed to "unknown_inactive"; every other reason
                        // is sent by its enum name.
                        final String inactiveValue = inactive.reason() == InactiveReason.unknown ? "unknown_inactive" : inactive.reason().toString();

                        // Here the status flag is set only when inactive details exist. The active
                        // and disconnected cases set it even when their details are missing, which
                        // blocks the initial status without posting a replacement.
                        synchronized (mReceivedUpdatesLock) {
                            mReceivedUpdates |= DEVICE_STATE_UPDATE;
                        }
                        mMainThreadHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                // The StatusUpdate is created when the runnable runs on the main
                                // thread, with null as its second argument.
                                StatusUpdate inactiveStatusUpdate = new StatusUpdate(inactiveValue, null, inactive.recorded_at());
                                Log.d(TAG, "Sending status update to handler " + inactiveStatusUpdate);
                                mDeviceUpdatesHandler.onStatusUpdateReceived(inactiveStatusUpdate);
                            }
                        });
                    }
                    break;
                case ACTIVE:
                    final SubscribeToLatestEventSubscription.Active active = deviceStatus.active();
                    synchronized (mReceivedUpdatesLock) {
                        mReceivedUpdates |= DEVICE_STATE_UPDATE;
                    }
                    if (null != active) {
                        mMainThreadHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                // The status text is the activity's enum name.
                                StatusUpdate activeStatusUpdate = new StatusUpdate(active.activity().toString(), null, active.recorded_at());
                                Log.d(TAG, "Sending status update to handler " + activeStatusUpdate);
                                mDeviceUpdatesHandler.onStatusUpdateReceived(activeStatusUpdate);
                            }
                        });
                    }
                    break;
                case DISCONNECTED:
                    final SubscribeToLatestEventSubscription.Disconnected disconnected = deviceStatus.disconnected();
                    synchronized (mReceivedUpdatesLock) {
                        mReceivedUpdates |= DEVICE_STATE_UPDATE;
                    }
                    if (null != disconnected) {
                        mMainThreadHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                StatusUpdate disconnectedStatusUpdate = new StatusUpdate(DISCONNECTED, null, disconnected.recorded_at());
                                Log.d(TAG, "Sending status update to handler " + disconnectedStatusUpdate);
                                mDeviceUpdatesHandler.onStatusUpdateReceived(disconnectedStatusUpdate);
                            }
                        });
                    }
                    break;
            }
        }


        // getting battery state data from event, if exists
        BatteryState battery = event.battery();

        if (null != battery) {
            // 1 - low, 2 - charging, 0 - otherwise
            int value = 0;
            switch (battery) {
                case low:
                    value = 1;
                    break;
                case charging:
                    value = 2;
                    break;
            }

            synchronized (mReceivedUpdatesLock) {
                mReceivedUpdates |= BATTERY_STATE_UPDATE;
            }

            // Anonymous classes can capture only effectively final locals, and value is reassigned
            // in the switch, hence this final copy.
            final int finalValue = value;
            mMainThreadHandler.post(new Runnable() {
                @Override
                public void run() {
                    Log.d(TAG, "Posting battery update to handler " + finalValue);
                    mDeviceUpdatesHandler.onBatteryStateUpdateReceived(finalValue);
                }
            });
        }

        SubscribeToLatestEventSubscription.Trip_update tripUpdate = event.trip_update();
        if (tripUpdate != null) {
            final String tripId = tripUpdate.trip_id();
            Log.d(TAG, "Got update for trip id " + tripId);

            // A filtered-out trip update returns from onResponse before its id or TRIPS_UPDATE is
            // recorded; this skips nothing else because the trip block comes last.
            if (!isCompliantToFilter(tripId)) {
                Log.d(TAG, "Ignoring update due to filter been set to " + mTripFilter);
                return;
            }

            TripChangeReason tripChangeReason = tripUpdate.change_reason();
            // Recording the trip before its fetch starts makes a later accept call skip this
            // trip's initial copy, even though the fetched version has not arrived yet.
            synchronized (mReceivedUpdatesLock) {
                mReceivedUpdates |= TRIPS_UPDATE;
                mReceivedTrips.add(tripId);
            }
            Log.d(TAG, "Got trip change reason " + tripChangeReason);

            // The resolver depends on the change reason. Each fetcher shown here enqueues its
            // query in performTripUpdate and returns at once, so onResponse does not wait for trip
            // data.
            TripDiffResolver fetcher = mTripDiffResolverFactory.getResolver(tripChangeReason, tripId, deviceId);
            fetcher.performTripUpdate();
        }
    }

    @Override
    public void onFailure(@NonNull final ApolloException e) {
        // Forwarded to the main thread together with mDeviceId, like the other callbacks.
        Log.w(TAG, "onFailure: for deviceId " + mDeviceId, e);
        mMainThreadHandler.post(new Runnable() {
            @Override
            public void run() {
                mDeviceUpdatesHandler.onError(e, mDeviceId);
            }
        });
    }

    @Override
    public void onCompleted() {
        mMainThreadHandler.post(new Runnable() {
            @Override
            public void run() {
                mDeviceUpdatesHandler.onCompleted(mDeviceId);
            }
        });
    }

    /**
     * Posts the initial movement status to mDeviceUpdatesHandler. Parts of it, for which an update was
     * already received from subscription, are skipped; trips already updated by subscription are skipped too.
     * @param movementStatus prepared movementStatus
     */
    @Override
    public void accept(@Nullable final MovementStatus movementStatus) {
        Log.d(TAG, "Received movement status " + (movementStatus != null ? movementStatus : "null"));

        // A null status posts nothing and leaves all flags as they are.
        if (null == movementStatus) {
            Log.w(TAG, "Received empty initial movement status, no initial state will be posted");
            return;
        }

        // The whole check-and-post runs under the lock, so onResponse cannot mark a kind between a
        // check here and its post. The posted runnables themselves run later on the main thread.
        synchronized (mReceivedUpdatesLock) {
            // The initial location is posted only if no subscription location has been accepted
            // and a device status exists that reports active; for an inactive device, for example,
            // no initial location is sent. Storing it as mLastKnownLocation lets the next
            // subscription location's bearing be derived from it.
            if (((mReceivedUpdates | LOCATION_UPDATE) != mReceivedUpdates)
                    && movementStatus.location != null
                    && movementStatus.deviceStatus != null
                    && movementStatus.deviceStatus.isActive()) {
                mLastKnownLocation = movementStatus.location;
                mMainThreadHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mDeviceUpdatesHandler.onLocationUpdateReceived(movementStatus.location);
                    }
                });
            }
            // Posted whenever the flag is clear and a status exists, whether or not the device is
            // active.
            if (((mReceivedUpdates | DEVICE_STATE_UPDATE) != mReceivedUpdates)
                    && movementStatus.deviceStatus != null) {
                mMainThreadHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mDeviceUpdatesHandler.onStatusUpdateReceived(
                                movementStatus.deviceStatus.asStatusUpdate());
                    }
                });
            }
            if (((mReceivedUpdates | BATTERY_STATE_UPDATE) != mReceivedUpdates)
                    && movementStatus.battery != null) {
                mMainThreadHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mDeviceUpdatesHandler.onBatteryStateUpdateReceived(movementStatus.battery);
                    }
                });
            }
            // With no trip update seen yet, every non-null trip that passes the filter is posted;
            // a null entry is reported through onError rather than skipped.
            if ((mReceivedUpdates | TRIPS_UPDATE) != mReceivedUpdates) {
                for (final Trip trip : movementStatus.trips) {
                    if (null != trip) {
                        if (isCompliantToFilter(trip.getTripId())) {
                            mMainThreadHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    mDeviceUpdatesHandler.onTripUpdateReceived(trip);
                                }
                            });
                        }
                    } else {
                        mMainThreadHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                mDeviceUpdatesHandler.onError(new Exception("Trip is null"), mDeviceId);
                            }
                        });
                    }
                }
            } else {
                // Once trip updates have arrived, only trips absent from mReceivedTrips are
                // posted. For example, after a subscription update for t1, an initial list of t1
                // and t2 posts only t2.
                for (final Trip trip : movementStatus.trips) {
                    if (null != trip) {
                        if (!mReceivedTrips.contains(trip.getTripId()) && isCompliantToFilter(trip.getTripId())) {
                            mMainThreadHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    mDeviceUpdatesHandler.onTripUpdateReceived(trip);
                                }
                            });
                        }
                    } else {
                        mMainThreadHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                mDeviceUpdatesHandler.onError(new Exception("trip == null"), mDeviceId);
                            }
                        });
                    }
                }
            }
        }
    }

    private boolean isCompliantToFilter(@NonNull String tripId) {
        return null == mTripFilter /* no filter */ || mTripFilter.contains(tripId);
    }

    /**
     * Method is safely getting Location, sent as part of SubscribeToLatestEvent subscription response.
     * @param location Location, sent in subscription response
     * @param lastKnownLocation Previously received Location as part of this subscription
     * @return SDK resulting location
     */
    @Nullable
    private Location getLocationUpdateFromEventData(@NonNull SubscribeToLatestEventSubscription.Location location,
                                                    @Nullable Location lastKnownLocation) {
        // Fewer than two coordinates yields null; the caller then stores null as
        // mLastKnownLocation and leaves the location flag clear.
        if (!correctLocation(location)) {
            Log.w(TAG, "getLocationUpdateFromEventData: Incorrect location coordinates array size " + location.geometry().coordinates().size());
            return null;
        }
        final List<Double> coordinates = location.geometry().coordinates();
        final Double altitude;
        if (containsAltitude(coordinates)) {
            altitude = coordinates.get(2);
        } else {
            altitude = null;
        }
        // Index 1 is passed before index 0, so the pair's order in the event list is reversed for
        // the Location constructor. updateBearing then adjusts the new location from the previous
        // one, which may be null, and its result is what gets returned.
        return new Location(
                coordinates.get(1),
                coordinates.get(0),
                location.speed(),
                location.bearing(),
                altitude,
                location.accuracy(),
                location.recorded_at())
                .updateBearing(lastKnownLocation);
    }

    /**
     * @param location Location, sent in subscription response
     * @return are the coordinates section of location is containing latitude and longitude.
     */
    private boolean correctLocation(SubscribeToLatestEventSubscription.Location location) {
        return location.geometry().coordinates().size() >= 2;
    }

    /**
     * @param coordinates Location's coordinates, sent in subscription response
     * @return is true, if the coordinates array contains altitude
     */
    private boolean containsAltitude(List<Double> coordinates) {
        // A list of three or more values yields an altitude at index 2.
        return coordinates.size() >= 3;
    }

}
