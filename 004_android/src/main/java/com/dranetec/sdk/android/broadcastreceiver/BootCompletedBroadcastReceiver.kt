/*
 * Forwards the system boot-completed broadcast to an injectable action handler as
 * Action.OnBootCompleted.
 */
package com.dranetec.sdk.android.broadcastreceiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.dranetec.sdk.android.Result
import com.dranetec.sdk.android.runtime.getDefaultHandleAction
import com.dranetec.sdk.android.types.Action
import com.dranetec.sdk.android.types.AndroidError

internal class BootCompletedBroadcastReceiver(
    private val handleAction: (Action) -> Result<Unit, AndroidError> = ::getDefaultHandleAction
) : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent) {
        // Any intent with a different action is ignored, and the handler's returned Result is
        // dropped, so a handler failure is not reported.
        if (intent.action == Intent.ACTION_BOOT_COMPLETED) {
            handleAction(
                Action.OnBootCompleted
            )
        }
    }
}
