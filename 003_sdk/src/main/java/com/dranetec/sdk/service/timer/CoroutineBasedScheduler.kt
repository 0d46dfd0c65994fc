/*
 * Runs each Runnable once after a delay in a coroutine, grouping the jobs by task type in a map
 * locked on itself, so cancelAll can cancel a whole group at once.
 */
package com.dranetec.sdk.service.timer

import com.dranetec.sdk.utils.Util
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

internal class CoroutineBasedScheduler : TimedScheduler {
    private val tasks = mutableMapOf<TimedScheduler.TaskType, MutableList<Job>>()

    override fun schedule(runnable: Runnable, executionDelayMillis: Long, taskType: TimedScheduler.TaskType) {
        val job = Util.launchInForeground {
            delay(executionDelayMillis)
            if (isActive) {
                runnable.run()
            }
        }
        synchronized(tasks) {
            tasks.getOrPut(taskType) { mutableListOf() }.add(job)
        }
        // A finished job leaves the list, so a type that is never cancelled doesn't pile up jobs.
        job.invokeOnCompletion { synchronized(tasks) { tasks[taskType]?.remove(job) } }
    }

    override fun cancelAll(taskType: TimedScheduler.TaskType) {
        // The group leaves the map under the lock but its jobs are cancelled outside it, so their
        // completion handlers find no list.
        synchronized(tasks) { tasks.remove(taskType) }?.forEach { it.cancel() }
    }
}
