/*
 * Declares a callback contract for starting and stopping periodic activity updates; each reading
 * and each start or stop outcome is reported as a Result.
 */
package com.dranetec.sdk.android.activity

import kotlin.Result

interface ActivityService {
    fun subscribe(
            updatePeriod: Long,
            activityListener: (Result<ActivityInfo>) -> Unit,
            completionCallback: (Result<Unit>) -> Unit
    )

    fun unsubscribe(completionCallback: (Result<Unit>) -> Unit)
}
