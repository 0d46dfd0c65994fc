/*
 * Runs delayed tasks on the main looper's queue, tagging each with its task type so that all
 * pending tasks of one type can be cancelled together.
 */
package com.dranetec.sdk.service.timer

import android.content.Context
import android.os.Handler
import android.os.SystemClock
import com.dranetec.sdk.logger.HTLogger

internal class HandlerBasedScheduler(ctx: Context) : TimedScheduler {
    private val mHandler: Handler = Handler(ctx.mainLooper)

    override fun schedule(runnable: Runnable, executionDelayMillis: Long, taskType: TimedScheduler.TaskType) {
        HTLogger.d(TAG, "schedule task type $taskType, with delay $executionDelayMillis")
        // The task type is the post token, and the deadline uses uptime, which pauses during deep
        // sleep. A 5000 ms delay at uptime 1000 runs at 6000.
        mHandler.postAtTime(
            runnable, taskType,
            SystemClock.uptimeMillis() + executionDelayMillis
        )
    }

    override fun cancelAll(taskType: TimedScheduler.TaskType) {
        HTLogger.d(TAG, "cancelAll: $taskType")
        // Drops only still-queued work tagged with this type. A task already running finishes.
        mHandler.removeCallbacksAndMessages(taskType)
    }

    companion object {
        private const val TAG = "HandlerBasedScheduler"
    }
}
