/*
 * Callback contract that delivers a device's location, battery state, status and trip updates to
 * the caller, along with error and completion notices.
 */
package com.dranetec.sdk.views;

import android.support.annotation.NonNull;

import com.dranetec.sdk.views.dao.Location;
import com.dranetec.sdk.views.dao.StatusUpdate;
import com.dranetec.sdk.views.dao.Trip;

public interface DeviceUpdatesHandler {

    void onLocationUpdateReceived(@NonNull Location location);

    void onBatteryStateUpdateReceived(int batteryState);

    void onStatusUpdateReceived(@NonNull StatusUpdate status);

    void onTripUpdateReceived(@NonNull Trip trip);

    void onError(@NonNull Exception exception, @NonNull String error);

    void onCompleted(@NonNull String message);
}
