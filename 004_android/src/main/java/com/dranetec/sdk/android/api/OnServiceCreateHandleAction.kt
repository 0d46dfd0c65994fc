/*
 * Wraps getDefaultHandleAction in a function object that can go anywhere an (Action) ->
 * Result<Unit, AndroidError> is expected when the service is created.
 */
package com.dranetec.sdk.android.api

import com.dranetec.sdk.android.Result
import com.dranetec.sdk.android.runtime.getDefaultHandleAction
import com.dranetec.sdk.android.types.Action
import com.dranetec.sdk.android.types.AndroidError

/**
 * See [getDefaultHandleAction] for details.
 */
private object OnServiceCreateHandleAction : (Action) -> Result<Unit, AndroidError> {
    override fun invoke(action: Action): Result<Unit, AndroidError> {
        // The Result of the shared default handler comes back unchanged.
        return getDefaultHandleAction(action)
    }
}
