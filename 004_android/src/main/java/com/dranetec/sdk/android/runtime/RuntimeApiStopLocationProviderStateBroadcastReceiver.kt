/*
 * Exposes stopLocationProviderBroadcastReceiver as a no-argument function object that callers can
 * hold and invoke later.
 */
package com.dranetec.sdk.android.runtime

import com.dranetec.sdk.android.Result
import com.dranetec.sdk.android.broadcastreceiver.stopLocationProviderBroadcastReceiver
import com.dranetec.sdk.android.types.AndroidError

internal class RuntimeApiStopLocationProviderStateBroadcastReceiver : Function0<Result<Unit, AndroidError>> {
    override fun invoke(): Result<Unit, AndroidError> {
        // Returns the wrapped call's Result as is, so any AndroidError reaches the caller.
        return stopLocationProviderBroadcastReceiver()
    }
}
