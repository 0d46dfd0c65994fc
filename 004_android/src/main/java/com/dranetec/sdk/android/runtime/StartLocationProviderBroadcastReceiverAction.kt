/*
 * No-argument function object that invokes startLocationProviderBroadcastReceiver and returns the
 * Result<Unit, AndroidError> from that call unchanged.
 */
package com.dranetec.sdk.android.runtime

import com.dranetec.sdk.android.Result
import com.dranetec.sdk.android.broadcastreceiver.startLocationProviderBroadcastReceiver
import com.dranetec.sdk.android.types.AndroidError

internal object StartLocationProviderBroadcastReceiverAction : () -> Result<Unit, AndroidError> {
    override fun invoke(
    ): Result<Unit, AndroidError> = startLocationProviderBroadcastReceiver()
}
