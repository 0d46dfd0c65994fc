/*
 * Reads the foreground service type from the held Intent under INTENT_KEY_FOREGROUND_SERVICE_TYPE.
 * The value comes back as the nullable Int that getIntExtraNullable returns.
 */
package com.dranetec.sdk.android.api

import android.content.Intent
import com.dranetec.sdk.android.util.getIntExtraNullable

private class StartServiceAsForegroundIntentType(private val intent: Intent) : () -> Int? {
    override fun invoke(): Int? {
        return getIntExtraNullable(
            intent,
            INTENT_KEY_FOREGROUND_SERVICE_TYPE
        )
    }
}
