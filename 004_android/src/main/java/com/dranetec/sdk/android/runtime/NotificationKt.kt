/*
 * Creates a notification channel from an effect and reports the outcome back as an action. The
 * creator runs on the effect's channel info, and its Result is converted into the action's own
 * result form. That result is sent as a completion action tagged with the effect's internal call
 * id.
 */
package com.dranetec.sdk.android.runtime

import com.dranetec.sdk.android.Result
import com.dranetec.sdk.android.api.createNotificationChannel
import com.dranetec.sdk.android.types.Action
import com.dranetec.sdk.android.types.AndroidError
import com.dranetec.sdk.android.types.Effect
import com.dranetec.sdk.android.types.NotificationChannelInfo
import com.dranetec.sdk.android.types.toHtResult
import com.dranetec.sdk.android.types.toHtUnit

fun createNotificationChannel(
    effect: Effect.CreateNotificationChannel,
    handleAction: (action: Action) -> Result<Unit, AndroidError> = ::getDefaultHandleAction,
    createNotificationChannel: (NotificationChannelInfo) -> Result<Unit, AndroidError> = ::createNotificationChannel,
) {
    val notificationChannelCreator = createNotificationChannel
    val result = notificationChannelCreator(effect.notificationChannelInfo)
    // A failure from the creator is not thrown; it travels inside this action instead.
    val action = Action.CreateNotificationChannelCompleted(
        effect.androidShellCreateNotificationChannelInternalCallId,
        result.map { it.toHtUnit() }.toHtResult(),
    )
    handleAction(action)
}
