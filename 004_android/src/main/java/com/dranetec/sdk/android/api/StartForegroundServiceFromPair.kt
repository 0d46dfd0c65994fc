/*
 * Unpacks a Context-and-Intent pair and passes first as the Context and second as the Intent to
 * startForegroundService. Its Result is returned unchanged.
 */
package com.dranetec.sdk.android.api

import android.content.Context
import android.content.Intent
import com.dranetec.sdk.android.Result
import com.dranetec.sdk.android.types.AndroidError

private object StartForegroundServiceFromPair : (Pair<Context, Intent>) -> Result<Unit, AndroidError> {
    override fun invoke(pair: Pair<Context, Intent>): Result<Unit, AndroidError> {
        return startForegroundService(pair.first, pair.second)
    }
}
