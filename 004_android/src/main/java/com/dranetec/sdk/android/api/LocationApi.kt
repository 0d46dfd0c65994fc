/*
 * Reports whether the GPS location provider is enabled, as an HTBoolean. If the LocationManager
 * cannot be obtained, that error is returned unchanged, and the supplier can be replaced in tests.
 */
package com.dranetec.sdk.android.api

import android.location.LocationManager
import com.dranetec.sdk.android.Result
import com.dranetec.sdk.android.dependency.getLocationManager
import com.dranetec.sdk.android.types.AndroidError
import com.dranetec.sdk.android.types.HTBoolean
import com.dranetec.sdk.android.types.toHtBoolean

fun isGPSProviderEnabled(
    locationManager: () -> Result<LocationManager, AndroidError> = ::getLocationManager
): Result<HTBoolean, AndroidError> =
    locationManager().map { it.isProviderEnabled(LocationManager.GPS_PROVIDER).toHtBoolean() }
