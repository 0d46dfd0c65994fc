/*
 * Starts the location-provider broadcast receiver through a function object. The top-level Impl
 * function calls that same object.
 */
package com.dranetec.sdk.android.runtime

import com.dranetec.sdk.android.Result
import com.dranetec.sdk.android.broadcastreceiver.startLocationProviderBroadcastReceiver
import com.dranetec.sdk.android.types.AndroidError

internal object StartLocationProviderReceiver : () -> Result<Unit, AndroidError> {
    override fun invoke(): Result<Unit, AndroidError> = startLocationProviderBroadcastReceiver()
}

/**
 * Returns the receiver call's Result unchanged, so an AndroidError from starting reaches the
 * caller.
 */
internal fun startLocationProviderBroadcastReceiverImpl(): Result<Unit, AndroidError> = StartLocationProviderReceiver()
