/*
 * Keeps at most one of two location providers running: the bound views provider while tracking is
 * on, the network is connected and that provider exists, otherwise the default provider.
 * updateLocationProvider re-decides after every change: a provider is set, enabling is toggled, a
 * connectivity broadcast arrives, or a tracking-state event arrives from EventBus. Providers push
 * locations through onLocationChanged, which reposts them to the main thread for the map adapter
 * and listener. The constructor registers the receiver and the EventBus subscriber, and destroy
 * must be called once to undo both.
 */
package com.dranetec.sdk.views.maps;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Location;
import android.location.LocationListener;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.util.Log;

import com.dranetec.sdk.views.maps.models.HTLatLng;
import com.dranetec.sdk.views.maps.tracking.TrackingStateChangedEvent;
import com.dranetec.sdk.views.maps.utils.NetworkUtil;
import com.dranetec.sdk.views.maps.widget.MapAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Class which manager all location providers.
 * If network state will be changed then auto refresh current provider to display location on map
 */
class LocationManager implements LocationConsumer {

    private static final String TAG = DraneTecMap.TAG + ": LocationManager";

    /**
     * Bound to the main looper, so map and listener updates run on the UI thread whatever thread a
     * provider calls from.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    private LocationProvider defaultLocationProvider;
    private ViewsLocationProvider viewsLocationProvider;
    private LocationListener locationListener;

    private Context mContext;
    private MapAdapter mapAdapter;

    private BroadcastReceiver connectivityBroadcastReceiver;

    /**
     * Starts true and changes only in the receiver; it only decides whether a broadcast triggers a
     * refresh, since shouldHyperTracking queries NetworkUtil directly.
     */
    private boolean isNetworkConnected = true;
    /**
     * Starts true until a tracking event for the bound device reports otherwise.
     */
    private boolean isTackingEnabled = true;
    private boolean isEnabled = true;
    /**
     * Set when a move is asked for before any location is known; the first delivered location
     * consumes it.
     */
    private boolean isMoveToLastKnownLocationDelayed = false;

    void setLocationListener(LocationListener locationListener) {
        this.locationListener = locationListener;
    }

    void setDefaultLocationProvider(@NonNull LocationProvider locationProvider) {
        // The old provider is stopped only when replaced by a different object; setting the same
        // instance again leaves it to updateLocationProvider.
        if (this.defaultLocationProvider != null && this.defaultLocationProvider != locationProvider) {
            this.defaultLocationProvider.stopLocationProvider();
        }

        this.defaultLocationProvider = locationProvider;
        updateLocationProvider();
    }

    void setViewsLocationProvider(ViewsLocationProvider viewsLocationProvider) {
        // Passing null, as unbinding does, stops the old views provider and the refresh then falls
        // back to the default one.
        if (this.viewsLocationProvider != null && this.viewsLocationProvider != viewsLocationProvider) {
            this.viewsLocationProvider.stopLocationProvider();
        }

        this.viewsLocationProvider = viewsLocationProvider;
        updateLocationProvider();
    }

    void setEnabled(boolean isEnabled) {
        if (this.isEnabled != isEnabled) {
            this.isEnabled = isEnabled;

            if (this.isEnabled) {
                updateLocationProvider();
            } else {
                // Both providers are stopped directly here because updateLocationProvider returns
                // early while disabled.
                if (defaultLocationProvider != null) {
                    defaultLocationProvider.stopLocationProvider();
                }

                if (viewsLocationProvider != null) {
                    viewsLocationProvider.stopLocationProvider();
                }
            }
        }
    }

    LocationManager(@NonNull Context context, @NonNull MapAdapter mapAdapter) {
        this.mContext = context;
        this.mapAdapter = mapAdapter;
        // observe network state
        connectivityBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                boolean connectedFlag = NetworkUtil.isNetworkConnected(context);

                // Only a real change of connectivity triggers a refresh, not every broadcast.
                if (isNetworkConnected != connectedFlag) {
                    isNetworkConnected = connectedFlag;
                    Log.d(TAG, "Connectivity state changed: isConnected=" + connectedFlag);
                    updateLocationProvider();
                }
            }
        };
        context.registerReceiver(connectivityBroadcastReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));

        // start the current location provider
        updateLocationProvider();

        // Registration lets onTrackingStateChanged receive events; destroy unregisters it.
        EventBus.getDefault().register(this);
    }

    private boolean shouldHyperTracking() {
        // tracking is enabled, network is connected and views provider is bound
        return isTackingEnabled && NetworkUtil.isNetworkConnected(mContext) && viewsLocationProvider != null;
    }

    /**
     * Try to refresh current location provider when applyed some changes
     */
    private void updateLocationProvider() {
        if (!isEnabled) {
            return;
        }

        // When true, viewsLocationProvider is non-null, since shouldHyperTracking checks it. Start
        // and stop are called on every refresh, so providers must tolerate repeated calls.
        final boolean status = shouldHyperTracking();
        String disabledProvider = null;
        String enabledProvider = null;
        if (status) {
            // disable default location provider
            if (defaultLocationProvider != null) {
                defaultLocationProvider.stopLocationProvider();
                disabledProvider = defaultLocationProvider.name;
            }
            viewsLocationProvider.startLocationProvider(this);
            enabledProvider = viewsLocationProvider.name;
        } else {
            // disable HT location provider
            if (viewsLocationProvider != null) {
                viewsLocationProvider.stopLocationProvider();
                disabledProvider = viewsLocationProvider.name;
            }
            if (defaultLocationProvider != null) {
                defaultLocationProvider.startLocationProvider(this);
                enabledProvider = defaultLocationProvider.name;
            }
        }
        // The listener gets onProviderDisabled before onProviderEnabled. With no default provider
        // in the fallback branch, onProviderEnabled is still called with a null name.
        if (locationListener != null) {
            if (disabledProvider != null) {
                locationListener.onProviderDisabled(disabledProvider);
            }
            locationListener.onProviderEnabled(enabledProvider);
        }

        Log.d(TAG, "DraneTec enabled = " + status);
    }

    /**
     * Move to last known location, or delay the move until the first location is received
     */
    void moveToLastKnownLocation() {
        if (!isEnabled || mapAdapter == null) {
            return;
        }

        // Reads the static last-known location shared by all providers, not one specific to either
        // bound provider.
        if (LocationProvider.getLastKnownLocation() != null) {
            mapAdapter.moveToLocation(new HTLatLng(LocationProvider.getLastKnownLocation()));
        } else {
            isMoveToLastKnownLocationDelayed = true;
        }
    }

    @Override
    public void onLocationChanged(final Location location, final LocationProvider sender) {
        Log.d(TAG, "onLocationChanged: " + sender.getClass().getSimpleName() + " | " + location);

        if (isEnabled) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // The delayed move is tried once: if no last-known location exists yet,
                    // moveToLastKnownLocation sets the flag again and the next line clears it.
                    if (isMoveToLastKnownLocationDelayed) {
                        // move to the first location tracking when location tracking available
                        moveToLastKnownLocation();
                        isMoveToLastKnownLocationDelayed = false;
                    }

                    // The runnable can run after destroy has cleared these fields, hence the null
                    // checks.
                    if (mapAdapter != null) {
                        mapAdapter.updateMyLocation(location);
                    }
                    if (locationListener != null) {
                        locationListener.onLocationChanged(location);
                    }
                }
            });
        }
    }

    /**
     * Destroy manager instance and clean all resources
     */
    void destroy() {
        EventBus.getDefault().unregister(this);

        isEnabled = false;
        if (defaultLocationProvider != null) {
            defaultLocationProvider.destroy();
            defaultLocationProvider = null;
        }
        if (viewsLocationProvider != null) {
            viewsLocationProvider.destroy();
            viewsLocationProvider = null;
        }

        mapAdapter = null;
        locationListener = null;

        // mContext is null after this, so destroy must not be called a second time.
        mContext.unregisterReceiver(connectivityBroadcastReceiver);
        mContext = null;
    }

    @Subscribe
    public void onTrackingStateChanged(TrackingStateChangedEvent trackingStateChangedEvent) {
        // Events for other device IDs are ignored; any code other than the started one counts as
        // tracking off.
        if (viewsLocationProvider != null && viewsLocationProvider.mDeviceId.equals(trackingStateChangedEvent.extraEventDeviceId)) {
            // -1 is the tracking started event code
            boolean enabledFlag = trackingStateChangedEvent.extraEventCode == -1;
            if (isTackingEnabled != enabledFlag) {
                isTackingEnabled = enabledFlag;
                updateLocationProvider();
            }
        }
    }
}
