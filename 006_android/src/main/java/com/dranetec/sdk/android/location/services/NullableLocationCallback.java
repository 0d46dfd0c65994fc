/*
 * An abstract Play Services location callback whose two overrides mark their arguments @Nullable
 * and do nothing, so subclasses override only the notifications they need.
 */
package com.dranetec.sdk.android.location.services;

import androidx.annotation.Nullable;

import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;

abstract class NullableLocationCallback extends LocationCallback {
    /**
     * Subclasses overriding this should check the result for null before reading locations from
     * it.
     */
    @Override
    public void onLocationResult(@Nullable LocationResult locationResult) {
        //Nothing to do
    }

    @Override
    public void onLocationAvailability(@Nullable LocationAvailability locationAvailability) {
        //Nothing to do
    }
}
