/*
 * Base class for receivers registered at runtime on the application context. It keeps a flag so
 * that register and unregister can each be called repeatedly. Subclasses supply the IntentFilter.
 * On Android 13 and later, register uses the not-exported flag; on older versions it uses a
 * package-scoped broadcast permission. Both calls get the context from the injectable provider,
 * and if the provider fails the flag is left unchanged.
 */
package com.dranetec.sdk.android.broadcastreceiver

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.IntentFilter
import android.os.Build

import com.dranetec.sdk.android.Result
import com.dranetec.sdk.android.dependency.getApplicationContext
import com.dranetec.sdk.android.types.AndroidError

internal abstract class SmartBroadcastReceiver(
    private val getApplicationContext: () -> Result<Context, AndroidError> = ::getApplicationContext
) : BroadcastReceiver() {

    /**
     * Guards unregister: the platform throws IllegalArgumentException when unregisterReceiver is
     * called with a receiver that is not registered.
     */
    private var isRegistered: Boolean = false

    abstract fun getIntentFilter(): IntentFilter

    @SuppressLint("UnspecifiedRegisterReceiverFlag")
    fun register(): Result<Unit, AndroidError> = if (!isRegistered) {
        val applicationContext = getApplicationContext()
        applicationContext.map { context ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                context.registerReceiver(
                    this,
                    getIntentFilter(),
                    null,
                    null,
                    Context.RECEIVER_NOT_EXPORTED
                )
            } else {
                // An app-private permission keeps other apps from sending to this receiver
                context.registerReceiver(
                    this,
                    getIntentFilter(),
                    "${context.packageName}.DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION",
                    null
                )
            }
            // The flag is set only after registerReceiver returns, so a failed context lookup
            // leaves it false.
            isRegistered = true
        }
    } else {
        Result.Success(Unit)
    }

    fun unregister(): Result<Unit, AndroidError> = if (isRegistered) {
        getApplicationContext().map { context ->
            context.unregisterReceiver(this)
            // Cleared so that a later register call registers the receiver again instead of
            // returning early.
            isRegistered = false
        }
    } else {
        Result.Success(Unit)
    }
}
