/*
 * Stops the location-provider broadcast receiver through a function object. The top-level Impl
 * function calls that same object.
 */
package com.dranetec.sdk.android.runtime

import com.dranetec.sdk.android.Result
import com.dranetec.sdk.android.broadcastreceiver.stopLocationProviderBroadcastReceiver
import com.dranetec.sdk.android.types.AndroidError

internal object StopLocationProviderReceiver : () -> Result<Unit, AndroidError> {
    override fun invoke(): Result<Unit, AndroidError> = stopLocationProviderBroadcastReceiver()
}

/**
 * Returns the receiver call's Result unchanged, so an AndroidError from stopping reaches the
 * caller.
 */
internal fun stopLocationProviderBroadcastReceiverImpl(): Result<Unit, AndroidError> = StopLocationProviderReceiver()
