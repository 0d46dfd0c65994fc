package com.dranetec.sdk.views.maps;

import android.location.Location;

/**
 * Location provider which receives locations from the app.
 * Call {MyLocationProvider#onLocationChanged(Location)} to push every new location.
 */
public class MyLocationProvider extends  LocationProvider{

    private LocationConsumer mLocationConsumer;

    public MyLocationProvider(String name) {
        super(name);
    }


    /**
     * Method to pass new location to consumers
     * @param location new location
     */
    public void onLocationChanged(Location location) {
        // Updated even with no consumer attached, so a later moveToMyLocation can still use it.
        mLastKnownLocation = location;
        if (mLocationConsumer != null) {
            mLocationConsumer.onLocationChanged(location, this);
        }
    }


    @Override
    boolean startLocationProvider(LocationConsumer locationConsumer) {
        // Only one consumer at a time; starting again replaces the previous one. The result is
        // always false, and LocationManager ignores it.
        mLocationConsumer = locationConsumer;
        return false;
    }

    @Override
    void stopLocationProvider() {
        // After a stop, pushed locations still update the last known location but reach no
        // consumer.
        mLocationConsumer = null;
    }

    @Override
    void destroy() {
        mLocationConsumer = null;
    }
}
