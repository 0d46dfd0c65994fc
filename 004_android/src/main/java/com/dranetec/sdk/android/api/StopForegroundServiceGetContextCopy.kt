/*
 * Returns getApplicationContext's Result, error included, through a singleton of type () ->
 * Result<Context, AndroidError>, usable wherever that supplier type is expected.
 */
package com.dranetec.sdk.android.api

import android.content.Context
import com.dranetec.sdk.android.Result
import com.dranetec.sdk.android.dependency.getApplicationContext
import com.dranetec.sdk.android.types.AndroidError

internal object StopForegroundServiceGetContextCopy : () -> Result<Context, AndroidError> {
    override fun invoke(): Result<Context, AndroidError> {
        return getApplicationContext()
    }
}
