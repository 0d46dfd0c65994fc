/*
 * Each timer id holds one job: scheduling an id cancels its earlier job, then launches a
 * foreground coroutine that waits the delay and runs the action unless cancelled.
 */
package com.dranetec.sdk.service.timer

import com.dranetec.sdk.utils.Milliseconds
import com.dranetec.sdk.utils.Util
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

internal class CoroutineTimerManager : TimerManager {
    private val timers = mutableMapOf<String, Job>()

    override fun schedule(
        timerId: String,
        executionDelay: Milliseconds,
        action: () -> Unit
    ) {
        cancel(timerId)
        val job = Util.launchInForeground {
            delay(executionDelay.value)
            if (isActive) {
                action.invoke()
            }
        }
        timers[timerId] = job
    }

    override fun cancel(timerId: String) {
        // A cancelled job stays in the map until the same id is scheduled again and overwrites it.
        timers[timerId]?.cancel()
    }
}
