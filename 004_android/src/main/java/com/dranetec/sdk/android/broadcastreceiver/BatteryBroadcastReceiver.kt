/*
 * Turns six battery and power broadcasts into OnBatteryIntentReceived actions for the runtime. One
 * receiver is kept at file level so that start and stop act on the same object. Start creates it
 * once and registers it with SmartBroadcastReceiver using this class's filter. Stop unregisters
 * it, or fails with NullResult if start never created it.
 */
package com.dranetec.sdk.android.broadcastreceiver

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import com.dranetec.sdk.android.Result
import com.dranetec.sdk.android.dependency.getApplicationContext
import com.dranetec.sdk.android.runtime.getDefaultHandleAction
import com.dranetec.sdk.android.runtime.tryAsResult
import com.dranetec.sdk.android.types.Action
import com.dranetec.sdk.android.types.AndroidError
import com.dranetec.sdk.android.types.AndroidSystemApi
import com.dranetec.sdk.android.types.BatteryIntent

/**
 * Passes each battery and power broadcast to the runtime as OnBatteryIntentReceived.
 */
internal class BatteryBroadcastReceiver(
    private val getApplicationContext: () -> Result<Context, AndroidError> = ::getApplicationContext,
    private val handleAction: (Action) -> Result<Unit, AndroidError> = ::getDefaultHandleAction,
) : SmartBroadcastReceiver(getApplicationContext) {
    /**
     * Any other action, including a null one, is ignored and nothing is sent.
     */
    override fun onReceive(context: Context, intent: Intent) {
        val batteryIntent = when (intent.action) {
            Intent.ACTION_BATTERY_LOW -> BatteryIntent.ActionBatteryLow
            Intent.ACTION_BATTERY_OKAY -> BatteryIntent.ActionBatteryOkay
            android.os.BatteryManager.ACTION_CHARGING -> BatteryIntent.ActionCharging
            android.os.BatteryManager.ACTION_DISCHARGING -> BatteryIntent.ActionDischarging
            Intent.ACTION_POWER_CONNECTED -> BatteryIntent.ActionPowerConnected
            Intent.ACTION_POWER_DISCONNECTED -> BatteryIntent.ActionPowerDisconnected
            else -> null
        }
        // The Result of handleAction is dropped, since onReceive returns nothing.
        batteryIntent?.let { handleAction(Action.OnBatteryIntentReceived(it)) }
    }

    /**
     * Must list the same six actions that onReceive maps: an action missing here is never
     * delivered, and one missing there is ignored.
     */
    override fun getIntentFilter(): IntentFilter = IntentFilter().apply {
        addAction(Intent.ACTION_BATTERY_LOW)
        addAction(Intent.ACTION_BATTERY_OKAY)
        addAction(android.os.BatteryManager.ACTION_CHARGING)
        addAction(android.os.BatteryManager.ACTION_DISCHARGING)
        addAction(Intent.ACTION_POWER_CONNECTED)
        addAction(Intent.ACTION_POWER_DISCONNECTED)
    }
}

/**
 * A single shared instance, so stop unregisters the exact object that start registered.
 */
private var _batteryBroadcastReceiver: BatteryBroadcastReceiver? = null

/**
 * A failed creation is not stored, so a later start tries again; repeated starts reuse the stored
 * receiver and call register each time.
 */
internal fun startBatteryBroadcastReceiver(): Result<Unit, AndroidError> {
    val receiver: Result<BatteryBroadcastReceiver, AndroidError> =
        _batteryBroadcastReceiver?.let { Result.Success(it) } ?: tryAsResult {
            BatteryBroadcastReceiver().also { _batteryBroadcastReceiver = it }
        }
    return receiver.flatMap { it.register() }
}

/**
 * The stored receiver is never cleared, so a start after stop registers the same object again.
 */
internal fun stopBatteryBroadcastReceiver(): Result<Unit, AndroidError> {
    val receiver: Result<BatteryBroadcastReceiver, AndroidError> =
        _batteryBroadcastReceiver?.let { Result.Success(it) }
            ?: Result.Failure(AndroidError.NullResult(AndroidSystemApi.BatteryBroadcastReceiver))
    return receiver.flatMap { it.unregister() }
}
