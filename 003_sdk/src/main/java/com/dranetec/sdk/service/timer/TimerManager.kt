/*
 * Schedules a delayed action under an id and cancels it by that id.
 */
package com.dranetec.sdk.service.timer

import com.dranetec.sdk.utils.Milliseconds

internal interface TimerManager {
    fun schedule(
        timerId: String,
        executionDelay: Milliseconds,
        action: () -> Unit
    )

    fun cancel(timerId: String)
}
