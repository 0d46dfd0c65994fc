/*
 * Delegates each Action to getDefaultHandleAction, giving that call's Result back to the caller
 * with no extra steps.
 */
package com.dranetec.sdk.android.runtime

import com.dranetec.sdk.android.Result
import com.dranetec.sdk.android.types.Action
import com.dranetec.sdk.android.types.AndroidError

internal object StopBatteryBroadcastReceiverActionHandler :
    (Action) -> Result<Unit, AndroidError> {
    override operator fun invoke(
        action: Action
    ): Result<Unit, AndroidError> = getDefaultHandleAction(action)
}
