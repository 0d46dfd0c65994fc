package com.dranetec.sdk.views.maps;

import android.content.Context;
import android.location.LocationListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.dranetec.sdk.views.DraneTecViews;
import com.dranetec.sdk.views.dao.Trip;
import com.dranetec.sdk.views.maps.models.HTLatLng;
import com.dranetec.sdk.views.maps.widget.MapAdapter;

/**
 * DraneTecViews Map manager class. Provide methods to bind a {@link MapAdapter} implementation
 * and location providers.
 */
public class DraneTecMap {

    /**
     * Prefix for the LocationManager log tag.
     */
    static final String TAG = "HTMap";

    /**
     * built-in location provider name
     */
    public static final String GPS_LOCATION_PROVIDER = "gps";

    /**
     * built-in location provider name
     */
    public static final String VIEWS_LOCATION_PROVIDER = "views";

    /**
     * map object type of a single location
     */
    public static final int LOCATION_MAP_OBJECT_TYPE = 1;

    /**
     * map object type of a trip
     */
    public static final int TRIP_MAP_OBJECT_TYPE = 2;

    private MapAdapter mapAdapter;

    private LocationManager locationManager;
    private TripsManager tripsManager;

    /**
     * Get {@link DraneTecMap} instance
     *
     * @param context    context
     * @param mapAdapter object which extends by MapAdapter
     * @return {@link DraneTecMap} instance
     */
    public static DraneTecMap getInstance(@NonNull Context context, @NonNull MapAdapter mapAdapter) {
        // Every call builds a new instance. That instance registers its own connectivity receiver
        // and EventBus subscriber, so each one needs its own destroy().
        return new DraneTecMap(context, mapAdapter);
    }

    /**
     * @return {@link MapAdapter} implementation instance
     */
    public MapAdapter adapter() {
        return mapAdapter;
    }

    private DraneTecMap(@NonNull Context context, @NonNull MapAdapter mapAdapter) {
        if (context == null || mapAdapter == null) {
            throw new IllegalArgumentException("Parameters shouldn't be null");
        }

        // LocationManager keeps this context and holds a receiver registered on it until
        // destroy(). The application context is used when one is available.
        context = context.getApplicationContext() != null ? context.getApplicationContext() : context;

        this.mapAdapter = mapAdapter;
        // LocationManager immediately runs provider selection with no providers bound yet.
        this.locationManager = new LocationManager(context, mapAdapter);
        this.tripsManager = new TripsManager(mapAdapter);
    }

    /**
     * Bind {@link DraneTecViews} sdk instance to display map. Its location provider is used only
     * while tracking is started for the device and the network is connected.
     *
     * @param draneTecViews sdk instance
     * @param deviceId        valid device ID
     * @return {@link DraneTecMap} to chain calls
     */
    public DraneTecMap bind(@NonNull DraneTecViews draneTecViews, @NonNull String deviceId) {
        if (draneTecViews == null || TextUtils.isEmpty(deviceId)) {
            throw new IllegalArgumentException("Parameters shouldn't be null or empty");
        }
        // A new ViewsLocationProvider is made on each call, so rebinding always stops the previous
        // one before the new one is selected.
        locationManager.setViewsLocationProvider(new ViewsLocationProvider(draneTecViews, deviceId));
        tripsManager.setDraneTecViews(draneTecViews, deviceId);
        return this;
    }

    /**
     * Remove binded {@link DraneTecViews} instance from map
     *
     * @return {@link DraneTecMap} instance
     */
    public DraneTecMap unbindDraneTecViews() {
        // Passing null stops the current views provider, and selection falls back to the default
        // provider.
        locationManager.setViewsLocationProvider(null);
        tripsManager.removeDraneTecViews();
        return this;
    }

    /**
     * Bind custom {@link LocationProvider} instance to display map. Provider is stopped while the
     * bound {@link DraneTecViews} location provider is active and started back when
     * {@link DraneTecViews} instance is unbound from map.
     *
     * @param locationProvider custom provider instance
     * @return {@link DraneTecMap} to chain calls
     */
    public DraneTecMap bind(@NonNull LocationProvider locationProvider) {
        if (locationProvider == null) {
            throw new IllegalArgumentException("LocationProvider instance shouldn't be null");
        }

        // The default provider only runs while the views provider is not selected.
        locationManager.setDefaultLocationProvider(locationProvider);
        return this;
    }

    /**
     * Bind custom {@link LocationListener} instance. It will be called when new location will be received.
     * The behavior is the same as with {@link android.location.LocationManager}
     *
     * @param listener custom instance
     */
    public void setLocationUpdatesListener(@Nullable LocationListener listener) {
        locationManager.setLocationListener(listener);
    }

    /**
     * Enable or disable displaying user location on map
     *
     * @param isEnabled enable/disable flag
     */
    public void setMyLocationEnabled(boolean isEnabled) {
        // The manager flag is set before the adapter's display flag.
        locationManager.setEnabled(isEnabled);
        mapAdapter.setMyLocationEnabled(isEnabled);
    }

    /**
     * Start map animation to last known location
     */
    public void moveToMyLocation() {
        // If no location is known yet, the move happens once, on the first delivered location.
        locationManager.moveToLastKnownLocation();
    }

    /**
     * Start map animation to custom location
     *
     * @param latitude  value of new location
     * @param longitude value of new location
     */
    public void moveToLocation(double latitude, double longitude) {
        mapAdapter.moveToLocation(new HTLatLng(latitude, longitude));
    }

    /**
     * Start map animation to the trip
     *
     * @param trip holder
     */
    public void moveToTrip(@NonNull Trip trip) {
        mapAdapter.moveToTrip(trip);
    }

    /**
     * Display markers on map for trip
     *
     * @param tripId of the trip ID which should be displayed
     * @return {@link TripSubscription} object
     */
    public TripSubscription subscribeTrip(String tripId) {
        if (TextUtils.isEmpty(tripId)) {
            throw new IllegalArgumentException("tripId shouldn't be null or empty");
        }
        return tripsManager.subscribeTrip(tripId);
    }

    /**
     * Destroy current map instance
     */
    public void destroy() {
        // Managers are torn down before the adapter. The instance can't be reused afterwards, and
        // a second destroy() fails because the context is already cleared.
        locationManager.destroy();
        tripsManager.destroy();

        mapAdapter.destroy();
    }
}
