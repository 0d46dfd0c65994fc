/*
 * Wraps getDefaultHandleAction in a function object for the start-command path. It adds no
 * handling or extra error mapping.
 */
package com.dranetec.sdk.android.api

import com.dranetec.sdk.android.Result
import com.dranetec.sdk.android.runtime.getDefaultHandleAction
import com.dranetec.sdk.android.types.Action
import com.dranetec.sdk.android.types.AndroidError

/**
 * See [getDefaultHandleAction] for details.
 */
private object OnServiceStartCommandHandleAction : (Action) -> Result<Unit, AndroidError> {
    override fun invoke(action: Action): Result<Unit, AndroidError> {
        // Delegates entirely, so this path behaves exactly as the shared default handler does.
        return getDefaultHandleAction(action)
    }
}
