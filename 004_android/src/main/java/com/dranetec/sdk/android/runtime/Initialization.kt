/*
 * Reports that SDK initialization has ended by wrapping the given result in an InitFinished action
 * and passing it to the handler.
 */
package com.dranetec.sdk.android.runtime

import com.dranetec.sdk.android.Result
import com.dranetec.sdk.android.types.Action
import com.dranetec.sdk.android.types.AndroidError
import com.dranetec.sdk.android.types.HTUnit
import com.dranetec.sdk.android.types.toHtResult

fun reportInitializationFinished(
    result: Result<HTUnit, AndroidError>,
    handleAction: HandleAction = { action: Action ->
        getDefaultHandleAction(
            action
        )
    },
) {
    // The handler's returned Result is ignored, so this function returns Unit.
    handleAction(
        Action.InitFinished(
            result.toHtResult()
        )
    )
}
