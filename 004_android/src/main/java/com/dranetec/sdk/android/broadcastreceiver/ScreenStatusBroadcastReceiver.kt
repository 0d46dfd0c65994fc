/*
 * Turns screen-on and screen-off system broadcasts into Action.OnScreenStatusIntentReceived and
 * passes them to an injected action handler. getIntentFilter declares exactly those two actions,
 * and onReceive maps the received action string back to a ScreenStatusIntent before dispatch. Both
 * collaborators are constructor parameters with top-level defaults, and the context supplier is
 * also passed to SmartBroadcastReceiver.
 */
package com.dranetec.sdk.android.broadcastreceiver

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import com.dranetec.sdk.android.Result
import com.dranetec.sdk.android.dependency.getApplicationContext
import com.dranetec.sdk.android.runtime.getDefaultHandleAction
import com.dranetec.sdk.android.types.Action
import com.dranetec.sdk.android.types.AndroidError
import com.dranetec.sdk.android.types.ScreenStatusIntent

internal class ScreenStatusBroadcastReceiver(
    private val getApplicationContext: () -> Result<Context, AndroidError> =
        ::getApplicationContext,
    private val handleAction: (Action) -> Result<Unit, AndroidError> = ::getDefaultHandleAction
) : SmartBroadcastReceiver(getApplicationContext) {

    override fun onReceive(
        context: Context, intent: Intent) {

        // An intent with a null action, or with any action other than the two screen actions,
        // returns early without calling handleAction.
        val intentAction = intent.action ?: return
        val screenStatusIntent = getScreenStatusIntentFromAction(intentAction = intentAction) ?: return

        handleAction(
            Action.OnScreenStatusIntentReceived(
                screenStatusIntent = screenStatusIntent
            )
        )
    }

    override fun getIntentFilter(): IntentFilter = IntentFilter().apply {
        addAction(Intent.ACTION_SCREEN_ON)
        addAction(Intent.ACTION_SCREEN_OFF)
    }

    /**
     * Null here means an action outside the filter, which onReceive treats as "ignore".
     */
    private fun getScreenStatusIntentFromAction(intentAction: String): ScreenStatusIntent? =
        when (intentAction) {

            Intent.ACTION_SCREEN_ON -> {
                ScreenStatusIntent.ActionScreenOn
            }

            Intent.ACTION_SCREEN_OFF -> {
                ScreenStatusIntent.ActionScreenOff
            }

            else -> null
        }
}
