/*
 * Invoking this object calls stopBatteryBroadcastReceiver with no arguments and hands back the
 * Result<Unit, AndroidError> it returns.
 */
package com.dranetec.sdk.android.runtime

import com.dranetec.sdk.android.Result
import com.dranetec.sdk.android.broadcastreceiver.stopBatteryBroadcastReceiver
import com.dranetec.sdk.android.types.AndroidError

internal object StopBatteryBroadcastReceiverAction : () -> Result<Unit, AndroidError> {
    override fun invoke(
    ): Result<Unit, AndroidError> = stopBatteryBroadcastReceiver()
}
