/*
 * Holds one process-wide LocationProviderBroadcastReceiver and starts or stops it on request.
 * Start builds the receiver on first use, caches it and registers it. Stop unregisters the cached
 * receiver, or fails with NullResult if start never built one. The cached instance is kept after
 * stop, so a later start registers the same object again.
 */
package com.dranetec.sdk.android.broadcastreceiver

import com.dranetec.sdk.android.Result
import com.dranetec.sdk.android.runtime.tryAsResult
import com.dranetec.sdk.android.types.AndroidError
import com.dranetec.sdk.android.types.AndroidSystemApi

private var _locationProviderBroadcastReceiver: LocationProviderBroadcastReceiver? = null

internal fun startLocationProviderBroadcastReceiver(): Result<Unit, AndroidError> {
    val receiver: Result<LocationProviderBroadcastReceiver, AndroidError> =
        _locationProviderBroadcastReceiver?.let { Result.Success(it) } ?: tryAsResult {
            LocationProviderBroadcastReceiver().also { _locationProviderBroadcastReceiver = it }
        }
    // flatMap returns register's Result directly. Register returns Success without registering
    // again if the receiver is already registered, so repeated starts do nothing further.
    return receiver.flatMap { locationProviderBroadcastReceiver ->
        locationProviderBroadcastReceiver.register()
    }
}

internal fun stopLocationProviderBroadcastReceiver(): Result<Unit, AndroidError> {
    val receiver: Result<LocationProviderBroadcastReceiver, AndroidError> =
        _locationProviderBroadcastReceiver?.let { Result.Success(it) } ?: Result.Failure(
            AndroidError.NullResult(
                AndroidSystemApi.LocationProviderBroadcastReceiver
            )
        )
    return receiver.map { locationProviderBroadcastReceiver ->
        locationProviderBroadcastReceiver.unregister()
    }
}
