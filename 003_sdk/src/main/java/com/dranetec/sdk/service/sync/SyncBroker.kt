/*
 * Queues sync triggers and runs them one at a time as DeviceStateSyncStep instances from the
 * factory. executeSync(trigger) appends to a concurrent deque and schedules a drain, which claims
 * an atomic flag, polls one trigger and runs its step through Util.launchInForeground. A FAILURE
 * or NO_CONNECTION result puts the trigger back at the head, and NO_CONNECTION also waits for
 * connectivity before draining again.
 */
package com.dranetec.sdk.service.sync

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Build
import androidx.annotation.AnyThread
import com.dranetec.sdk.logger.HTLogger
import com.dranetec.sdk.service.timer.TimedScheduler
import com.dranetec.sdk.utils.Util
import java.util.Deque
import java.util.concurrent.ConcurrentLinkedDeque
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Works as a pending receiver for connectivity changes and as a broker to DeviceStateSyncStep
 * */
@AnyThread
internal class SyncBroker(
    private val context: Context,
    private val timedScheduler: TimedScheduler,
    private val taskFactory: DeviceSyncStepFactory
) : BroadcastReceiver(), SyncService {
    /**
     * Pending triggers are kept in arrival order; a trigger that fails or finds no connection is
     * pushed back to the front, so it runs before newer ones.
     */
    private val tasks: Deque<SyncTrigger> = ConcurrentLinkedDeque()
    /**
     * Stops two drains from running at once; only the compareAndSet in executeSync sets it, and it
     * is cleared once the step returns or the queue turns out empty.
     */
    private var requestInProgress = AtomicBoolean(false)

    override fun executeSync(trigger: SyncTrigger) {
        HTLogger.d(TAG, "executing sync for trigger $trigger")
        tasks.addLast(trigger)
        timedScheduler.schedule({ executeSync() }, 0, TimedScheduler.TaskType.SYNC_SERVICE_SYNCHRONIZATION)
    }

    private fun executeSync() {
        HTLogger.v(TAG, "executeSync")
        // If a drain is already running, this call returns; the queued trigger is taken when that
        // drain finishes and sees a non-empty deque.
        if (!requestInProgress.compareAndSet(false, true)) return
        val taskTrigger = tasks.poll()
        if (taskTrigger == null) {
            requestInProgress.set(false)
            return
        }
        Util.launchInForeground {
            val task = taskFactory.create(taskTrigger).execute()
            // The flag is cleared before the requeue or the recursive call, so the nested
            // executeSync can claim it again.
            requestInProgress.set(false)
            when {
                task in listOf(DeviceStateSyncResult.FAILURE, DeviceStateSyncResult.NO_CONNECTION) -> {
                    // If A fails while B waits, the queue [B] becomes [A, B], so A is retried
                    // first.
                    tasks.addFirst(taskTrigger)
                    if (task == DeviceStateSyncResult.FAILURE) {
                        scheduleWithStandardRetryStrategy()
                    } else {
                        scheduleRetryOnReconnect()
                    }
                }
                tasks.isNotEmpty() -> {
                    executeSync()
                }
            }
        }
    }

    private fun scheduleWithStandardRetryStrategy() {

    }

    // Receiver on demand: a connectivity broadcast receiver below Android 5.1,
    // a network callback on newer versions.
    private fun scheduleRetryOnReconnect() {
        HTLogger.d(TAG, "Scheduling retry on reconnect")
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP_MR1) {
            context.registerReceiver(this, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))
        } else {
            val connectivityManager =
                context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val networkRequest = NetworkRequest.Builder()
                .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                .build()
            connectivityManager.registerNetworkCallback(networkRequest, object : ConnectivityManager.NetworkCallback() {
                override fun onAvailable(network: Network) {
                    super.onAvailable(network)
                    HTLogger.d(TAG, "onAvailable")
                    // Drains once on the first network with internet capability, then unregisters,
                    // so later networks do not start another drain.
                    executeSync()
                    connectivityManager.unregisterNetworkCallback(this)
                }
            })
        }
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        // The extra is true only when no network is left at all, and a missing intent or missing
        // extras count as connected.
        val noConnection = intent
            ?.extras
            ?.getBoolean(ConnectivityManager.EXTRA_NO_CONNECTIVITY)
            ?: false
        HTLogger.d(TAG, "Received connectivity broadcast with extras ${intent?.extras}")

        if (noConnection) {
            HTLogger.v(TAG, "Network connection wasn't restored yet")
        } else {
            HTLogger.v(TAG, "Network connection was restored.")
            executeSync()
            context?.unregisterReceiver(this)
        }
    }

    companion object {
        const val TAG = "SyncService"
    }
}
