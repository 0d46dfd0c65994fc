/*
 * Supplies the application Context as a no-argument function for the foreground-service start
 * path. A lookup failure arrives as the AndroidError side of the Result.
 */
package com.dranetec.sdk.android.api

import android.content.Context
import com.dranetec.sdk.android.Result
import com.dranetec.sdk.android.dependency.getApplicationContext
import com.dranetec.sdk.android.types.AndroidError

private object StartForegroundServiceApplicationContext : () -> Result<Context, AndroidError> {
    override fun invoke(): Result<Context, AndroidError> {
        return getApplicationContext()
    }
}
