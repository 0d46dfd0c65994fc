/*
 * Wraps an Android Location for the map and reads the device status stored in its extras.
 * MapObject type 1 marks it apart from MapTrip.
 */
package com.dranetec.sdk.views.maps.models;

import android.location.Location;
import android.os.Bundle;
import android.support.annotation.NonNull;

/**
 * Keeps android Location as delegate
 */
public abstract class MapLocation extends MapObject {

    public static final String DEVICE_STATUS = "device_status";

    public Location location;
    public int deviceStatus;

    public MapLocation(@NonNull Location location) {
        super(1);
        this.location = location;
        Bundle bundle = location.getExtras();
        if (null != bundle) {
            // If there is no extras bundle, deviceStatus stays 0. If a bundle lacks the key, it
            // becomes -1.
            deviceStatus = bundle.getInt(DEVICE_STATUS, -1);
        }
    }

    public abstract void update(@NonNull Location location);

}
