package com.dranetec.sdk.views.maps;

import android.location.Location;

/**
 * Base class for all custom location providers
 */
public abstract class LocationProvider {

    /**
     * Name of location provider
     */
    protected final String name;

    /**
     * Last known location
     */
    protected static volatile Location mLastKnownLocation;

    /**
     * Constructor with location name
     *
     * @param name of location provider
     */
    public LocationProvider(String name) {
        // The name is reported to LocationListener.onProviderEnabled and onProviderDisabled.
        this.name = name;
    }

    /**
     * The value is shared by every provider, so the latest write from any source wins. It is
     * volatile so the main-thread handler sees writes made on other threads.
     */
    static Location getLastKnownLocation() {
        return mLastKnownLocation;
    }

    /**
     * Method to start location from custom location provider instance
     *
     * @param locationConsumer to get location updates
     * @return status of starting provider success or failure
     */
    abstract boolean startLocationProvider(LocationConsumer locationConsumer);

    /**
     * Stop custom location provider
     */
    abstract void stopLocationProvider();

    /**
     * Destroy custom class instance to clean all resources
     */
    abstract void destroy();
}
