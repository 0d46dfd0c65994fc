package com.dranetec.sdk.permissions;

/**
 * Callback that returns the location permission result.
 */
interface LocationPermissionCallback {

    /**
     * Package-private interface, so only classes in this package can implement it.
     */
    void onLocationPermissionGranted();

    void onLocationPermissionDenied();
}
