/*
 * Passes each Action unchanged to getDefaultHandleAction and returns that call's
 * Unit-or-AndroidError Result.
 */
package com.dranetec.sdk.android.runtime

import com.dranetec.sdk.android.Result
import com.dranetec.sdk.android.types.Action
import com.dranetec.sdk.android.types.AndroidError

internal object SystemFeaturesHandleAction : (Action) -> Result<Unit, AndroidError> {
    override fun invoke(action: Action) = getDefaultHandleAction(action)
}
