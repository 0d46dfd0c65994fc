/*
 * Passes any Action straight to getDefaultHandleAction and returns that call's Result, so this
 * object only adapts the call to a function type.
 */
package com.dranetec.sdk.android.runtime

import com.dranetec.sdk.android.Result
import com.dranetec.sdk.android.types.Action
import com.dranetec.sdk.android.types.AndroidError

internal object StartBatteryBroadcastReceiverActionHandler :
    (Action) -> Result<Unit, AndroidError> {
    override operator fun invoke(
        action: Action
    ): Result<Unit, AndroidError> = getDefaultHandleAction(action)
}
