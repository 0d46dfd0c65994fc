/*
 * Headless fragment that requests ACCESS_FINE_LOCATION as soon as it is attached to an activity
 * and reports the result to the LocationPermissionCallback given to newInstance. It is retained
 * across configuration changes so the callback survives activity recreation. On a real detach, the
 * callback is replaced with a no-op sentinel.
 */
package com.dranetec.sdk.permissions;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Fragment;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.dranetec.sdk.logger.HTLogger;

/**
 * Headless fragment for requesting location permissions
 */
public class LocationPermissionFragment extends Fragment {

    /**
     * Lets onRequestPermissionsResult tell this fragment's request apart from others.
     */
    private static final int REQUEST_LOCATION_PERMISSIONS = 10;
    public static final String TAG = LocationPermissionFragment.class.getSimpleName();
    private LocationPermissionCallback mCallback;

    /**
     * The callback lives in a field, not in the fragment arguments, so it persists only through
     * the retained instance.
     */
    public static LocationPermissionFragment newInstance(@NonNull LocationPermissionCallback locationPermissionCallback) {
        LocationPermissionFragment locationPermissionFragment = new LocationPermissionFragment();
        locationPermissionFragment.mCallback = locationPermissionCallback;
        return locationPermissionFragment ;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Retain this fragment across configuration changes.
        setRetainInstance(true);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // The request is issued on each attach, so a retained fragment that reattaches requests
        // again.
        checkLocationPermissions();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // First remove callback from Activity to prevent memory leak
        Activity activity = getActivity();
        // When the activity is only changing configuration, the retained fragment will reattach,
        // so the callback is kept. Otherwise the sentinel releases the real callback, and any
        // later result is dropped.
        if (activity == null || !activity.isChangingConfigurations()) {
            mCallback = getSentinelCallback();
        }
    }

    /**
     * Fragment.requestPermissions is available from API 23.
     */
    @TargetApi(23)
    private void checkLocationPermissions() {
        HTLogger.d(TAG, "requesting Location data access permission");

        requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_LOCATION_PERMISSIONS);

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == REQUEST_LOCATION_PERMISSIONS) {
            // Scans for the fine location entry; the first match decides the outcome and returns.
            // For example, permissions {ACCESS_FINE_LOCATION} with grantResults
            // {PERMISSION_GRANTED} calls onLocationPermissionGranted.
            for (int i = 0; i < permissions.length; i++) {

                switch (permissions[i]) {
                    case Manifest.permission.ACCESS_FINE_LOCATION:
                        if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                            HTLogger.d(TAG, "Location permission was granted");
                            mCallback.onLocationPermissionGranted();
                        } else {
                            HTLogger.d(TAG, "Location permission was denied");
                            mCallback.onLocationPermissionDenied();
                        }
                        return ;
                }
            }
            // Reached when the arrays are empty or lack the fine location entry, which happens
            // when the request was interrupted; this case counts as a denial.
            HTLogger.d(TAG, "Location permission request returned no result");
            mCallback.onLocationPermissionDenied();
            return ;
        }


        // Request codes other than this fragment's own go to the default handling.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @NonNull
    private static LocationPermissionCallback getSentinelCallback() {
        return new LocationPermissionCallback() {
            @Override
            public void onLocationPermissionGranted() {

            }

            @Override
            public void onLocationPermissionDenied() {

            }
        };
    }
}
