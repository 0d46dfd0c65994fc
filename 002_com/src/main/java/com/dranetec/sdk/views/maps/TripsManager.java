/*
 * Keeps the trips drawn on a map in step with a device's trip updates from DraneTecViews, drawing
 * each trip through the MapAdapter and indexing the result by trip id. The `subscribed` set
 * decides which incoming trips are shown: it holds the "active" status marker and individual trip
 * ids. Device updates stay subscribed while that set is non-empty. A DraneTecViews binding is
 * needed before active trips can be subscribed, while single trip ids can be recorded earlier and
 * resumed on binding. destroy() ends EventBus registration and drops the adapter, after which
 * every entry point returns early.
 */
package com.dranetec.sdk.views.maps;

import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.v4.util.Consumer;
import android.util.Log;

import com.dranetec.sdk.views.DeviceUpdatesHandler;
import com.dranetec.sdk.views.DraneTecViews;
import com.dranetec.sdk.views.QueryResultHandler;
import com.dranetec.sdk.views.dao.Location;
import com.dranetec.sdk.views.dao.MovementStatus;
import com.dranetec.sdk.views.dao.StatusUpdate;
import com.dranetec.sdk.views.dao.Trip;
import com.dranetec.sdk.views.maps.models.MapTrip;
import com.dranetec.sdk.views.maps.tracking.TrackingStateChangedEvent;
import com.dranetec.sdk.views.maps.widget.MapAdapter;

import java.util.Collection;
import java.util.Collections;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentSkipListSet;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

class TripsManager implements DeviceUpdatesHandler {

    private static final String TAG = "HTMap: TripsManager";

    /**
     * Compared with trip.getStatus() in onTripUpdateReceived, so it shares the `subscribed` set
     * with plain trip ids.
     */
    private static final String TRIP_STATUS_ACTIVE = "active";

    private String mDeviceId;
    private DraneTecViews mDraneTecViews;
    private MapAdapter mMapAdapter;

    /**
     * Trip id to drawn MapTrip; it holds only trips that passed the subscription filter or came
     * from the active-trips fetch.
     */
    private final Map<String, MapTrip> trips = new ConcurrentHashMap<>();
    /**
     * Being a set, duplicate subscriptions collapse: subscribing "t1" twice and removing one
     * TripSubscription drops "t1" entirely.
     */
    private final Set<String> subscribed = new ConcurrentSkipListSet<>();

    /**
     * Rewritten by onTrackingStateChanged from EventBus events.
     */
    private boolean isTrackingOn = true;    // assume true in the beginning

    /**
     * Used to move trip query results onto the main thread before they touch the map.
     */
    private final Handler mMainThreadHandler = new Handler(Looper.getMainLooper());


    /**
     * Registers for EventBus events at once; destroy() is the only place that unregisters.
     */
    TripsManager(@NonNull MapAdapter mapAdapter) {
        mMapAdapter = mapAdapter;
        EventBus.getDefault().register(this);
    }

    void setDraneTecViews(@NonNull DraneTecViews draneTecViews, @NonNull String deviceId) {
        mDraneTecViews = draneTecViews;
        mDeviceId = deviceId;
        // Subscriptions recorded while no DraneTecViews was bound are kept in `subscribed` and
        // resumed here.
        if (!subscribed.isEmpty()) mDraneTecViews.subscribeToDeviceUpdates(mDeviceId, this);
    }

    void removeDraneTecViews() {
        // `subscribed` is kept, so a later setDraneTecViews resubscribes.
        if (null != mDraneTecViews) mDraneTecViews.unsubscribeFromDeviceUpdates(this);
        mDraneTecViews = null;
        mDeviceId = null;
    }

    /**
     * Needs both a bound DraneTecViews and a live adapter, unlike subscribeTrip, which can record
     * an id without a binding.
     */
    void subscribeActiveTrips() {
        if (null == mDraneTecViews || null == mMapAdapter) {
            Log.e("HTMap", "DraneTecMap.subscribeActiveTrips " +
                    "DraneTecMap was destroyed or DraneTecViews is not bind.");
            return;
        }
        subscribed.add(TRIP_STATUS_ACTIVE);
        mDraneTecViews.subscribeToDeviceUpdates(mDeviceId, this);
        // The fetched movement status replaces the whole drawn set, including trips added through
        // subscribeTrip.
        mDraneTecViews.getDeviceMovementStatus(mDeviceId, new Consumer<MovementStatus>() {
            @Override
            public void accept(MovementStatus movementStatus) {
                if (null == movementStatus) return;
                if (null != mMapAdapter) {
                    // Clearing first makes the map show exactly the fetched trip list rather than
                    // a merge with older entries.
                    removeTrips();
                    addTrips(movementStatus.trips);
                }
            }
        });
    }

    /**
     * Device updates stop only when no individual trip ids remain in the set either.
     */
    void unsubscribeActiveTrips() {
        subscribed.remove(TRIP_STATUS_ACTIVE);
        if (subscribed.isEmpty() && null != mDraneTecViews) {
            mDraneTecViews.unsubscribeFromDeviceUpdates(this);
        }
    }

    /**
     * Returns null once destroyed. Without DraneTecViews bound, the id is only recorded, and the
     * trip appears when an update for it arrives after binding.
     */
    TripSubscription subscribeTrip(final String tripId) {
        Log.d(TAG, "subscribeTrip: " + tripId);
        if (null == mMapAdapter) {
            Log.e("HTMap", "DraneTecMap.subscribeTrip DraneTecMap was destroyed");
            return null;
        }
        subscribed.add(tripId);
        if (null != mDraneTecViews) {
            mDraneTecViews.subscribeToDeviceUpdates(mDeviceId, this);
            mDraneTecViews.getTrip(tripId, new QueryResultHandler<Trip>() {
                @Override
                public void onQueryResult(final Trip trip) {
                    // Answers come on the client's thread; on the main thread a trip the
                    // subscription already drew is updated in place.
                    mMainThreadHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            onTripUpdateReceived(trip);
                        }
                    });
                }

                @Override
                public void onQueryFailure(Exception exception) {
                    // ignore
                }
            });
        }
        // The handle removes this id and its drawn trip, and drops the device subscription once
        // nothing else is subscribed.
        return new TripSubscription(tripId) {
            @Override
            public void remove() {
                Log.d(TAG, "TripSubscription remove: " + tripId);
                subscribed.remove(tripId);
                if (trips.containsKey(tripId)) {
                    MapTrip trip = trips.remove(tripId);
                    trip.remove();
                }
                if (subscribed.isEmpty() && null != mDraneTecViews) {
                    mDraneTecViews.unsubscribeFromDeviceUpdates(TripsManager.this);
                }
            }
        };
    }

    /**
     * Each trip is drawn by the adapter and indexed by its id; nothing happens once the adapter is
     * gone.
     */
    private void addTrips(@NonNull Collection<Trip> trips) {
        if (null != mMapAdapter) {
            Log.d(TAG, "addTrips: " + trips.size());
            for (Trip trip : trips) {
                MapTrip mapTrip = mMapAdapter.addTrip(trip);
                this.trips.put(trip.getTripId(), mapTrip);
            }
        }
    }

    /**
     * Guarded by the adapter, so it is a no-op after destroy().
     */
    private void removeTrips() {
        Log.d(TAG, "removeTrips: " + trips.size());
        if (null != mMapAdapter) {
            for (MapTrip trip : trips.values()) {
                trip.remove();
            }
            trips.clear();
        }
    }

    /**
     * removeTrips runs before the adapter is nulled, because it does nothing without an adapter.
     */
    void destroy() {
        EventBus.getDefault().unregister(this);
        removeTrips();
        subscribed.clear();
        if (null != mDraneTecViews) {
            mDraneTecViews.unsubscribeFromDeviceUpdates(this);
            mDraneTecViews = null;
        }
        mMapAdapter = null;
    }

    @Override
    public void onLocationUpdateReceived(@NonNull Location location) {

    }

    @Override
    public void onBatteryStateUpdateReceived(int state) {

    }

    @Override
    public void onStatusUpdateReceived(@NonNull StatusUpdate statusUpdate) {

    }

    @Override
    public void onTripUpdateReceived(@NonNull Trip trip) {
        Log.d(TAG, "onTripUpdateReceived: " + trip);
        // The filter passes a trip when its status or its id is subscribed. For example, with
        // {"active"}, an active trip passes; with {"t1"}, only trip "t1" passes. A trip seen
        // before is updated in place and the adapter is notified, while a new one is drawn through
        // addTrips.
        if (null == mMapAdapter) return;
        if (!(subscribed.contains(trip.getStatus()) || subscribed.contains(trip.getTripId()))) {
            return;
        }
        MapTrip mapTrip = trips.get(trip.getTripId());
        if (null == mapTrip) {
            addTrips(Collections.singletonList(trip));
        } else {
            mapTrip.update(trip);
            mMapAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onError(@NonNull Exception exception, @NonNull String deviceId) {

    }

    @Override
    public void onCompleted(@NonNull String deviceId) {

    }


    @Subscribe
    public void onTrackingStateChanged(TrackingStateChangedEvent event) {
        // Tracking counts as on only when the event's extraEventCode equals -1.
        isTrackingOn = event.extraEventCode == -1;
    }

}
