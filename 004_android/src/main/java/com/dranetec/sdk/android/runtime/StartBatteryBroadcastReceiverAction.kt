/*
 * Calls startBatteryBroadcastReceiver when invoked with no arguments and returns its Result<Unit,
 * AndroidError> as the function object's result.
 */
package com.dranetec.sdk.android.runtime

import com.dranetec.sdk.android.Result
import com.dranetec.sdk.android.broadcastreceiver.startBatteryBroadcastReceiver
import com.dranetec.sdk.android.types.AndroidError

internal object StartBatteryBroadcastReceiverAction : () -> Result<Unit, AndroidError> {
    override fun invoke(
    ): Result<Unit, AndroidError> = startBatteryBroadcastReceiver()
}
