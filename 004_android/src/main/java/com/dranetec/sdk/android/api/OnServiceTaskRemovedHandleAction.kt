/*
 * Wraps getDefaultHandleAction in a function object for the task-removed path. It adds no logic of
 * its own.
 */
package com.dranetec.sdk.android.api

import com.dranetec.sdk.android.Result
import com.dranetec.sdk.android.runtime.getDefaultHandleAction
import com.dranetec.sdk.android.types.Action
import com.dranetec.sdk.android.types.AndroidError

private object OnServiceTaskRemovedHandleAction : (Action) -> Result<Unit, AndroidError> {
    override fun invoke(action: Action): Result<Unit, AndroidError> {
        // The default handler's Result is returned unchanged.
        return getDefaultHandleAction(action)
    }
}
