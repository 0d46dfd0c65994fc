/*
 * Exposes getDefaultHandleAction as a function object taking an Action; the call's Result comes
 * back untouched and nothing else happens.
 */
package com.dranetec.sdk.android.runtime

import com.dranetec.sdk.android.Result
import com.dranetec.sdk.android.types.Action
import com.dranetec.sdk.android.types.AndroidError

internal object HandleLocationProviderActionHandler : (Action) -> Result<Unit, AndroidError> {
    override operator fun invoke(
        action: Action
    ): Result<Unit, AndroidError> = getDefaultHandleAction(action)
}
