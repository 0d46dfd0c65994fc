/*
 * Adapts startForegroundService to take a single (Context, Intent) pair, the shape
 * PairWithApplicationContext produces. It destructures the pair into the context and the service
 * intent.
 */
package com.dranetec.sdk.android.api

import android.content.Context
import android.content.Intent
import com.dranetec.sdk.android.Result
import com.dranetec.sdk.android.types.AndroidError

internal object StartForegroundServiceFromPair : (Pair<Context, Intent>) -> Result<Unit, AndroidError> {
    override fun invoke(pair: Pair<Context, Intent>): Result<Unit, AndroidError> {
        val(applicationContext, serviceIntent)= pair
        return startForegroundService(applicationContext, serviceIntent)
    }
}
