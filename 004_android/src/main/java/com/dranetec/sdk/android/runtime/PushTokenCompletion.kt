/*
 * Turns a push-token fetch result into an Action.GetPushTokenCompleted and hands it to the
 * injected handleAction. The effect supplies the internal call id that ties this completion to its
 * request. The pluginId records which push service produced the result.
 */
package com.dranetec.sdk.android.runtime

import com.dranetec.sdk.android.Result
import com.dranetec.sdk.android.types.Action
import com.dranetec.sdk.android.types.AndroidError
import com.dranetec.sdk.android.types.Effect
import com.dranetec.sdk.android.types.HTOptional
import com.dranetec.sdk.android.types.HTResult
import com.dranetec.sdk.android.types.HTString
import com.dranetec.sdk.android.types.PluginResponse
import com.dranetec.sdk.android.types.toHtUUID
import java.util.UUID

internal class PushTokenCompletion(
    private val handleAction: (Action) -> Result<Unit, AndroidError>,
    private val effect: Effect.GetPushToken,
    private val pluginId: UUID,
) : (HTResult<HTOptional<HTString>, AndroidError>) -> Unit {
    /**
     * The optional token or AndroidError is forwarded inside a PluginResponse without inspection.
     * The Result from handleAction is not returned, because this callback's type returns Unit.
     */
    override fun invoke(result: HTResult<HTOptional<HTString>, AndroidError>) {
        handleAction(
            Action.GetPushTokenCompleted(
                effect.androidShellGetPushTokenInternalCallId,
                PluginResponse(pluginId.toHtUUID(), result)
            )
        )
    }
}
