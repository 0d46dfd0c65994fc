/*
 * Adapts getDefaultHandleAction to a function object over Action, returning its Result<Unit,
 * AndroidError> as is, with no added steps.
 */
package com.dranetec.sdk.android.runtime

import com.dranetec.sdk.android.Result
import com.dranetec.sdk.android.types.Action
import com.dranetec.sdk.android.types.AndroidError

internal object HandleForegroundServiceActionHandler : (Action) -> Result<Unit, AndroidError> {
    override operator fun invoke(
        action: Action
    ): Result<Unit, AndroidError> = getDefaultHandleAction(action)
}
