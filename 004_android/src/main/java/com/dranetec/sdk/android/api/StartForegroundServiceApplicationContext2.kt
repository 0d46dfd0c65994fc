/*
 * Supplies the application Context through getApplicationContext. Its body matches
 * StartForegroundServiceApplicationContext, so both give the same Result.
 */
package com.dranetec.sdk.android.api

import android.content.Context
import com.dranetec.sdk.android.Result
import com.dranetec.sdk.android.dependency.getApplicationContext
import com.dranetec.sdk.android.types.AndroidError

private object StartForegroundServiceApplicationContext2 : () -> Result<Context, AndroidError> {
    override fun invoke(): Result<Context, AndroidError> {
        return getApplicationContext()
    }
}
