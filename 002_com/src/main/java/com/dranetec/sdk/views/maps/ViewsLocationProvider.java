/*
 * Turns DraneTecViews location models into Android Location objects and passes them to the
 * consumer handed to startLocationProvider, caching the newest as mLastKnownLocation. Locations
 * come by two paths: a one-off movement-status fetch in startLocationProvider, which also carries
 * the device status in the extras, and pushed updates in onLocationUpdateReceived. Stopping only
 * detaches the consumer, so pushed updates keep refreshing the cache.
 */
package com.dranetec.sdk.views.maps;

import android.location.Location;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.support.v4.util.Consumer;
import android.util.Log;

import com.dranetec.sdk.views.DeviceUpdatesHandler;
import com.dranetec.sdk.views.DraneTecViews;
import com.dranetec.sdk.views.dao.MovementStatus;
import com.dranetec.sdk.views.dao.StatusUpdate;
import com.dranetec.sdk.views.dao.Trip;
import com.dranetec.sdk.views.maps.models.MapLocation;

/**
 * Supplies device locations from DraneTecViews. It subscribes in the constructor and stays
 * subscribed until destroy().
 */
public class ViewsLocationProvider extends LocationProvider implements DeviceUpdatesHandler {

    private static final String TAG = "HTMap: ViewsLP";

    final String mDeviceId;

    private DraneTecViews mDraneTecViews;
    /**
     * Null while stopped. Incoming locations are still cached but no one is notified.
     */
    private LocationConsumer myLocationConsumer;


    public ViewsLocationProvider(@NonNull DraneTecViews draneTecViews,
                                 @NonNull String deviceId) {
        super("views");
        mDraneTecViews = draneTecViews;
        mDeviceId = deviceId;
        mDraneTecViews.subscribeToDeviceUpdates(mDeviceId, this);
    }

    /**
     * Missing optional fields become zero. For example, a model with a null altitude and an
     * accuracy of 12.5 gives altitude 0.0 and accuracy 12.5f.
     */
    private static Location convertFrom(@NonNull com.dranetec.sdk.views.dao.Location locationModel) {
        Location location = new Location("views");
        location.setLatitude(locationModel.getLatitude());
        location.setLongitude(locationModel.getLongitude());
        location.setAltitude(null != locationModel.getAltitude() ? locationModel.getAltitude().doubleValue() : 0.d);
        location.setAccuracy(null != locationModel.getAccuracy() ? locationModel.getAccuracy().floatValue() : 0.f);
        location.setBearing(null != locationModel.getBearing() ? locationModel.getBearing().floatValue() : 0.f);
        location.setSpeed(null != locationModel.getSpeed() ? locationModel.getSpeed().floatValue() : 0.f);
        // Both timestamps record the moment of conversion on this device, not when the model was
        // measured.
        location.setTime(System.currentTimeMillis());
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        return location;
    }

    @Override
    boolean startLocationProvider(LocationConsumer locationConsumer) {
        myLocationConsumer = locationConsumer;
        mDraneTecViews.getDeviceMovementStatus(mDeviceId, new Consumer<MovementStatus>() {
            @Override
            public void accept(MovementStatus movementStatus) {
                // A status without a location is dropped, leaving the cache and the consumer
                // untouched.
                if (null == movementStatus || null == movementStatus.location) {
                    return;
                }
                Location location = convertFrom(movementStatus.location);
                Bundle bundle = new Bundle();
                // Unlike pushed updates, this path attaches the device status under
                // MapLocation.DEVICE_STATUS for MapLocation to read back.
                if (null != movementStatus.deviceStatus) {
                    bundle.putInt(MapLocation.DEVICE_STATUS, movementStatus.deviceStatus.getStatus());
                }
                location.setExtras(bundle);
                mLastKnownLocation = location;
                if (null != myLocationConsumer) {
                    myLocationConsumer.onLocationChanged(location, ViewsLocationProvider.this);
                }
            }
        });
        return false;
    }

    @Override
    void stopLocationProvider() {
        // The device subscription stays in place until destroy().
        myLocationConsumer = null;
    }

    @Override
    void destroy() {
        mDraneTecViews.unsubscribeFromDeviceUpdates(this);
        mDraneTecViews = null;
    }


    @Override
    public void onLocationUpdateReceived(@NonNull com.dranetec.sdk.views.dao.Location location) {
        Log.d(TAG, "onLocationUpdateReceived: " + location);
        // Pushed locations carry no extras bundle, so no device status travels with them.
        mLastKnownLocation = convertFrom(location);
        if (null != myLocationConsumer) {
            myLocationConsumer.onLocationChanged(mLastKnownLocation, ViewsLocationProvider.this);
        }
    }

    @Override
    public void onBatteryStateUpdateReceived(int state) {

    }

    @Override
    public void onStatusUpdateReceived(@NonNull StatusUpdate statusUpdate) {

    }

    @Override
    public void onTripUpdateReceived(@NonNull Trip trip) {

    }

    @Override
    public void onError(@NonNull Exception exception, @NonNull String deviceId) {

    }

    @Override
    public void onCompleted(@NonNull String deviceId) {

    }

}
