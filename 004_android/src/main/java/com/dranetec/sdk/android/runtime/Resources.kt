/*
 * Resolves resource lookups requested by effects and reports each outcome back as a completion
 * action. Both handlers look up the effect's HTInt through a replaceable loader, wrap the outcome
 * with toHtResult, and pass it with the effect's call id to handleAction, whose returned Result is
 * discarded.
 */
package com.dranetec.sdk.android.runtime

import android.graphics.drawable.Drawable
import com.dranetec.sdk.android.Result
import com.dranetec.sdk.android.api.getDrawableFromResource
import com.dranetec.sdk.android.api.getStringFromResource
import com.dranetec.sdk.android.types.Action
import com.dranetec.sdk.android.types.AndroidError
import com.dranetec.sdk.android.types.Effect
import com.dranetec.sdk.android.types.HTUnit
import com.dranetec.sdk.android.types.toHtResult
import com.dranetec.sdk.android.types.toHtString

fun handleGetResourceDrawable(
    effect: Effect.GetResourceDrawable,
    getDrawableFromResource: (Int) -> Result<Drawable, AndroidError> = ::getDrawableFromResource,
    handleAction: (Action) -> Result<Unit, AndroidError> = ::getDefaultHandleAction
) {
    val drawableResult = getDrawableFromResource(effect.HTInt)
    // Only success or failure reaches the action: map swaps the loaded drawable for HTUnit, so the
    // Drawable itself is not passed on.
    handleAction(
        Action.GetResourceDrawableCompleted(
            effect.androidShellGetResourceDrawableInternalCallId,
            drawableResult.map { HTUnit }.toHtResult(),
            null
        )
    )
}

fun handleGetResourceString(
    effect: Effect.GetResourceString,
    getStringFromResource: (Int) -> Result<String, AndroidError> = ::getStringFromResource,
    handleAction: (Action) -> Result<Unit, AndroidError> = ::getDefaultHandleAction
) {
    val stringResult = getStringFromResource(effect.HTInt)
    // Unlike the drawable case, the loaded string is kept and converted with toHtString.
    handleAction(
        Action.GetResourceStringCompleted(
            effect.androidShellGetResourceStringInternalCallId,
            stringResult.map { it.toHtString() }.toHtResult(),
            null
        )
    )
}
