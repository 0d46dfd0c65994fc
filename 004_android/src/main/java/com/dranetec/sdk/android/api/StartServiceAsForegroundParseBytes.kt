/*
 * Parses raw bytes into ForegroundNotificationParams. It hands a
 * StartServiceAsForegroundParseParams step to tryAsResult, so the outcome comes back as a Result
 * with AndroidError.
 */
package com.dranetec.sdk.android.api

import com.dranetec.sdk.android.Result
import com.dranetec.sdk.android.runtime.tryAsResult
import com.dranetec.sdk.android.types.AndroidError
import com.dranetec.sdk.android.types.ForegroundNotificationParams

/**
 * Parse foreground notification parameters from bytes.
 */
private object StartServiceAsForegroundParseBytes :
    (ByteArray) -> Result<ForegroundNotificationParams, AndroidError> {
    override fun invoke(bytes: ByteArray): Result<ForegroundNotificationParams, AndroidError> {
        // Building the StartServiceAsForegroundParseParams object only captures the bytes. The
        // parsing runs later, when tryAsResult invokes that function.
        return tryAsResult(StartServiceAsForegroundParseParams(bytes))
    }
}
