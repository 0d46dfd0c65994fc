/*
 * Function object over Action that just delegates to getDefaultHandleAction and returns its
 * Result<Unit, AndroidError> without change.
 */
package com.dranetec.sdk.android.runtime

import com.dranetec.sdk.android.Result
import com.dranetec.sdk.android.types.Action
import com.dranetec.sdk.android.types.AndroidError

internal object RequestLocationUpdatesActionHandler :
    (Action) -> Result<Unit, AndroidError> {
    override operator fun invoke(
        action: Action
    ): Result<Unit, AndroidError> = getDefaultHandleAction(action)
}
