/*
 * Launches SDK coroutines on one main-thread scope or one background scope, both held by a
 * singleton and never cancelled here. Uncaught exceptions from either are handed to
 * HtLog.logException instead of crashing.
 */
package com.dranetec.sdk.utils

import com.dranetec.sdk.logger.HtLog
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

internal object Util {

    private val silentExceptionHandler = CoroutineExceptionHandler { _, exception ->
        HtLog.logException(exception, "coroutine_exception")
    }

    private val sdkUiScope = MainScope()
    /**
     * SupervisorJob keeps one failed child from cancelling the scope and any later launches.
     */
    private val sdkBgScope = CoroutineScope(SupervisorJob())

    fun launchInForeground(block: suspend CoroutineScope.() -> Unit): Job {
        return sdkUiScope.launch(silentExceptionHandler, block = block)
    }

    fun launchInBackground(block: suspend CoroutineScope.() -> Unit): Job {
        // Coroutine scope that is never canceled
        return sdkBgScope.launch(silentExceptionHandler, block = block)
    }

}
