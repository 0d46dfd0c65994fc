package com.dranetec.sdk.views;

import android.support.annotation.NonNull;
import android.support.v4.util.Consumer;

import com.dranetec.sdk.views.dao.MovementStatus;
import com.dranetec.sdk.views.dao.Trip;

/**
 * The data views that the map manager binds to: device updates, movement status and trips.
 */
public interface DraneTecViews {

    void subscribeToDeviceUpdates(@NonNull String deviceId, @NonNull DeviceUpdatesHandler deviceUpdatesHandler);

    void unsubscribeFromDeviceUpdates(@NonNull DeviceUpdatesHandler deviceUpdatesHandler);

    void getDeviceMovementStatus(@NonNull String deviceId, @NonNull Consumer<MovementStatus> callback);

    void getTrip(@NonNull String tripId, @NonNull QueryResultHandler<Trip> resultHandler);
}
