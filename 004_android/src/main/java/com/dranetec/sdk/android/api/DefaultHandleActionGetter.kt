/*
 * Exposes getDefaultHandleAction as a function value of type (Action) -> Result, so code that
 * expects that function type can be given this singleton.
 */
package com.dranetec.sdk.android.api

import com.dranetec.sdk.android.Result
import com.dranetec.sdk.android.runtime.getDefaultHandleAction
import com.dranetec.sdk.android.types.Action
import com.dranetec.sdk.android.types.AndroidError

internal object DefaultHandleActionGetter : (Action) -> Result<Unit, AndroidError> {
    override fun invoke(action: Action): Result<Unit, AndroidError> {
        return getDefaultHandleAction(action)
    }
}
