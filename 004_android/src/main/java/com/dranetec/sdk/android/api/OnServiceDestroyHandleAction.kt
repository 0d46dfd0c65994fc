/*
 * Wraps getDefaultHandleAction in a function object for the service-destroy path. It adds no
 * handling of its own.
 */
package com.dranetec.sdk.android.api

import com.dranetec.sdk.android.Result
import com.dranetec.sdk.android.runtime.getDefaultHandleAction
import com.dranetec.sdk.android.types.Action
import com.dranetec.sdk.android.types.AndroidError

private object OnServiceDestroyHandleAction : (Action) -> Result<Unit, AndroidError> {
    override fun invoke(action: Action): Result<Unit, AndroidError> {
        // Success or AndroidError from the default handler is returned unchanged.
        return getDefaultHandleAction(action)
    }
}
