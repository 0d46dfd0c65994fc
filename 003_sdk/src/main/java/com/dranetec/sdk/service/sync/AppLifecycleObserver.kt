/*
 * Turns the whole process's foreground and background transitions into explicit broadcasts to
 * SyncBroadcastReceiver. On construction it subscribes itself to the process lifecycle, directly
 * when already on the main looper and otherwise through Util.launchInForeground. After that, each
 * ON_START or ON_STOP sends an intent carrying its action string and the ordinal of the matching
 * SyncTrigger, which the receiver decodes by index.
 */
package com.dranetec.sdk.service.sync

import android.content.Context
import android.content.Intent
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import com.dranetec.sdk.logger.HTLogger
import com.dranetec.sdk.utils.Util

class AppLifecycleObserver(private val context: Context) : LifecycleObserver {
    init {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            ProcessLifecycleOwner.get().lifecycle.addObserver(this)
        } else {
            Util.launchInForeground {
                ProcessLifecycleOwner.get().lifecycle.addObserver(this@AppLifecycleObserver)
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStartEvent() {
        HTLogger.d(TAG, "Got lifecycle event about transition to foreground")
        context.sendBroadcast(Intent(context, SyncBroadcastReceiver::class.java).apply {
            action = APP_START
            // The receiver indexes SyncTrigger.values() with this ordinal, so reordering the enum
            // changes which trigger it decodes.
            putExtra(SyncBroadcastReceiver.TRIGGER_ORDINAL_EXTRA, SyncTrigger.APP_START.ordinal)
        })
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStopEvent() {
        HTLogger.d(TAG, "Got lifecycle event about transition to background")
        context.sendBroadcast(Intent(context, SyncBroadcastReceiver::class.java).apply {
            action = APP_STOP
            putExtra(SyncBroadcastReceiver.TRIGGER_ORDINAL_EXTRA, SyncTrigger.APP_STOP.ordinal)
        })
    }

    companion object {
        const val TAG = "AppLifecycleObserver"

        const val APP_START = "com.dranetec.sdk.service.sync.APP_START"
        const val APP_STOP = "com.dranetec.sdk.service.sync.APP_STOP"
    }
}
