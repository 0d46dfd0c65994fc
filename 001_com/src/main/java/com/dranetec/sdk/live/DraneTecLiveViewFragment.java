/*
 * Shows one device's live position on a Google map. startDeviceTracking stores the device id and
 * key, builds a client and asks for the map. When onMapReady delivers the map, the fragment
 * subscribes with itself as the LocationUpdatesReceiver. Each onLocationUpdate is moved to the UI
 * thread, where updateLocationMarker creates or moves a single marker and recenters the camera.
 * onStop, or an update arriving after the fragment has been detached, stops the client.
 */
package com.dranetec.sdk.live;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.util.Log;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.dranetec.sdk.live.internal.DraneTecLiveClient;
import com.dranetec.sdk.live.internal.Util;

import java.util.List;

public class DraneTecLiveViewFragment extends SupportMapFragment implements
        OnMapReadyCallback, LocationUpdatesReceiver {

    private static final String TAG = "DraneTecFragment";

    public static final float ZOOM_LEVEL_CITY_BLOCKS = 16f;
    private Marker mMarker;
    private GoogleMap mMap;
    private String mDeviceId;
    private String mPublishablekey;

    private DraneTecLiveClient mClient;

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        // Covers the case where startDeviceTracking ran before the fragment had a context and so
        // built no client. The stored key is used here instead.
        if (mClient == null) {
            Context context = getContext();
            if (context == null) {
                Log.e(TAG, "onMapReady: Cannot start tracking - unable get context reference");
                return;
            }
            mClient = new DraneTecLiveClient.Builder()
                    .setPublishableKey(mPublishablekey)
                    .setContext(context)
                    .build();
        }
        // Both requests pass this fragment as the receiver, so updates come back through
        // onLocationUpdate.
        mClient.getUpdates(mDeviceId, this);
        mClient.getDeviceStatus(mDeviceId, this);
    }

    @Override
    public void onStop() {
        super.onStop();
        stopTracking();
    }

    /**
     * Starts receiving location updates for specified deviceId
     *
     * @param deviceId       id of the device to track
     * @param publishablekey publishable key of the account
     */
    public void startDeviceTracking(@NonNull String deviceId, @NonNull String publishablekey) {
        // The map arrives asynchronously, so the client built below is only asked for updates once
        // onMapReady fires.
        getMapAsync(this);
        mDeviceId = deviceId;
        mPublishablekey = publishablekey;

        Context context = getContext();
        if (context != null) {
            // Stops any earlier client before replacing it, so a second call does not leave the
            // old subscription running.
            stopTracking();
            mClient = new DraneTecLiveClient.Builder()
                    .setPublishableKey(publishablekey)
                    .setContext(context)
                    .build();
        }
    }

    @Override
    public void onLocationUpdate(LocationUpdate locationUpdate) {
        Log.d(TAG, "onLocationUpdate: " + locationUpdate);
        if (mMap == null) return;

        List<Double> coordinates = locationUpdate.location.coordinates;

        // Coordinates come in longitude, latitude order, so index 0 is longitude. A list with
        // fewer than two entries throws here.
        double longitude = coordinates.get(0);
        double latitude = coordinates.get(1);

        Log.d(TAG, "extracted coordinates lat " + latitude + ", long " + longitude);
        final LatLng newPosition = new LatLng(latitude, longitude);
        Activity activity = getActivity();
        if (activity != null) {
            // The map must be changed on the main thread, so the marker update is posted there. If
            // the fragment has no activity, the update is dropped.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    updateLocationMarker(newPosition);
                }
            });
        }
    }


    /**
     * Stops tracking and discard all updates
     */
    public void stopTracking() {
        if (mClient != null) {
            mClient.stop();
        }
    }

    private void updateLocationMarker(LatLng newPosition) {
        Log.d(TAG, "Updating location with " + newPosition);
        Context context = getContext();
        if (context == null) {
            // A null context means the fragment is detached and cannot draw further updates, so
            // the subscription is stopped.
            Log.w(TAG, "updateLocationMarker: context is null, removing subscription");
            if (mClient != null) {
                mClient.stop();
            }
            return;
        }

        // Only one marker is created. Later updates move it instead of adding new markers.
        if (mMarker == null) {
            mMarker = mMap.addMarker(new MarkerOptions()
                    .icon(Util.getBitmapFromVector(
                            context,
                            R.drawable.ic_live,
                            getResources().getColor(R.color.colorLive)
                    ))
                    .flat(true)
                    .position(newPosition));
        } else {
            mMarker.setPosition(newPosition);
        }
        // Each update recenters the camera on the new position at the fixed zoom.
        mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(newPosition, ZOOM_LEVEL_CITY_BLOCKS));
    }
}
