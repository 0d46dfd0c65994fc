package com.dranetec.sdk.service.timer

/**
 * Sometime, different components needs to trigger few time in the future.
 * TimedScheduler allows to schedule runnable to be executed in some delay in future.
 */
internal interface TimedScheduler {
    /**
     * [taskType] - allows to schedule separate timers for separate objects.
     * [runnable] - task to be executed after the delay.
     * [executionDelayMillis] - delay gives hint when task should be executed.
     */
    fun schedule(
        runnable: Runnable,
        executionDelayMillis: Long,
        taskType: TaskType
    )

    /**
     * Cancel previously scheduled tasks.
     */
    fun cancelAll(taskType: TaskType)


    /**
     * Tasks are grouped by type, so cancelAll acts on one kind of task without touching the
     * others.
     */
    enum class TaskType {
        SYNC_SERVICE_SYNCHRONIZATION,
        SYNC,
        HEALTHCHECK,
        NETWORK_RETRY
    }
}
