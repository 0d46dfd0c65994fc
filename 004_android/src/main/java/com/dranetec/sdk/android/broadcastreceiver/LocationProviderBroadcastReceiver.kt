/*
 * Listens for location provider changes and reports whether the GPS provider is enabled, as an
 * Action sent to an injectable handler. It registers through SmartBroadcastReceiver using the
 * filter from getIntentFilter. On each matching broadcast it asks isGPSProviderEnabled for the
 * state instead of reading it from the intent.
 */
package com.dranetec.sdk.android.broadcastreceiver

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.location.LocationManager

import com.dranetec.sdk.android.Result
import com.dranetec.sdk.android.api.isGPSProviderEnabled
import com.dranetec.sdk.android.dependency.getApplicationContext
import com.dranetec.sdk.android.runtime.getDefaultHandleAction
import com.dranetec.sdk.android.types.Action
import com.dranetec.sdk.android.types.AndroidError

/**
 * The context provider is passed to the base class, which uses it for registering and
 * unregistering.
 */
internal class LocationProviderBroadcastReceiver(
    private val getApplicationContext: () -> Result<Context, AndroidError> = ::getApplicationContext,
    private val handleAction: (Action) -> Result<Unit, AndroidError> = ::getDefaultHandleAction,
) : SmartBroadcastReceiver(getApplicationContext) {
    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action == LocationManager.PROVIDERS_CHANGED_ACTION) {
            // If isGPSProviderEnabled fails, map skips the handler and no action is sent. The
            // handler's own Result is dropped.
            isGPSProviderEnabled().map { isGpsProviderEnabled ->
                handleAction(
                    Action.UpdateGPSProviderAvailability(
                        isGpsProviderEnabled
                    )
                )
            }
        }
    }

    override fun getIntentFilter(): IntentFilter =
        IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION)

}
