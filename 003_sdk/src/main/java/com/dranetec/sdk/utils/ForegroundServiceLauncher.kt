/*
 * Runs start and stop requests for one service class one at a time, through a queue. startService
 * and stopService build an Intent for the class, queue a Task and call startExecution, which runs
 * the head task only when none is in flight. The launcher then stays busy until reportTaskFinished
 * is called, which runs the next queued task or clears the busy flag; without that call, later
 * requests stay queued forever. isServiceRunning is a separate check of ActivityManager's running
 * services.
 */
package com.dranetec.sdk.utils

import android.app.ActivityManager
import android.app.Service
import android.content.Context
import android.content.Intent

import androidx.core.content.ContextCompat

import com.dranetec.sdk.logger.HTLogger

import java.util.Queue
import java.util.concurrent.ConcurrentLinkedQueue

class ForegroundServiceLauncher(private val serviceClass: Class<out Service>) {


    private val tasks: Queue<Task> = ConcurrentLinkedQueue()
    /**
     * Only read or written inside the synchronized methods. It is true from the first dequeue
     * until reportTaskFinished finds the queue empty.
     */
    private var isTaskExecuted = false


    @Suppress("DEPRECATION")
    fun isServiceRunning(context: Context): Boolean {
        val manager =
                context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // Integer.MAX_VALUE asks for every entry. A match needs the exact class name and this
        // app's package name, compared ignoring case.
        val isServiceRunning =  manager.getRunningServices(Integer.MAX_VALUE).any {
            (serviceClass.name == it?.service?.className)
                    && (it.service.packageName.equals(context.packageName, true))
        }
        HTLogger.v(TAG, "isServiceRunning is $isServiceRunning")
        return isServiceRunning
    }

    fun startService(context: Context, block: Intent.() -> Unit = {}) {
        val intent = Intent(context, serviceClass).apply(block)
        HTLogger.d(TAG, "Start service for intent $intent xtras ${intent.extras}")
        tasks.add(Task(context, intent, TaskType.START))
        startExecution()
    }

    fun stopService(context: Context, block: Intent.() -> Unit = {}) {
        val intent = Intent(context, serviceClass).apply(block)
        tasks.add(Task(context, intent, TaskType.STOP))
        startExecution()
    }


    @Synchronized
    private fun startExecution() {
        if (isTaskExecuted) {
            return
        }
        HTLogger.v(TAG, "Starting tasks execution $tasks")
        isTaskExecuted = true
        // The caller has just added a task before taking the lock, so the queue is not empty here.
        tasks.remove().execute()
    }

    // Called when the current task is done; runs the next queued task, if any.
    @Synchronized
    internal fun reportTaskFinished() {
        HTLogger.v(TAG, "Task finished")
        if (tasks.isEmpty()) {
            isTaskExecuted = false
            return
        } else {
            HTLogger.v(TAG, "Processing next from remaining tasks $tasks")
            tasks.remove().execute()
        }
    }

    companion object {
        const val TAG = "ServiceLauncher"
    }

    private class Task(val ctx: Context, val intent: Intent, private val type: TaskType) {
        fun execute() {
            when (type) {
                TaskType.START -> {
                    HTLogger.v(TAG, "Starting with intent $intent")
                    // On Android O and later this starts the service as a foreground service, and
                    // the service must then call startForeground promptly.
                    ContextCompat.startForegroundService(ctx, intent)
                }
                TaskType.STOP -> {
                    HTLogger.v(TAG, "Stopping with intent $intent")
                    // STOP sends the intent with startService, not stopService, so it reaches the
                    // service as a start command and stopping is left to how the service handles
                    // it.
                    ctx.startService(intent)
                }
            }
        }
    }

    private enum class TaskType {
        START, STOP
    }
}
