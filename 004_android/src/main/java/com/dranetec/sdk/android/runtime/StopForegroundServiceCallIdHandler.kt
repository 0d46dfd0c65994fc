/*
 * Reads the inner rawValue.value of the call id and passes only that value to
 * stopForegroundService, returning its Result<Unit, AndroidError> untouched; the call id's wrapper
 * types themselves go no further than this handler.
 */
package com.dranetec.sdk.android.runtime

import com.dranetec.sdk.android.Result
import com.dranetec.sdk.android.service.stopForegroundService
import com.dranetec.sdk.android.types.AndroidError
import com.dranetec.sdk.android.types.AndroidShellStopForegroundServiceInternalCallId

internal object StopForegroundServiceCallIdHandler :
    (AndroidShellStopForegroundServiceInternalCallId) -> Result<Unit, AndroidError> {
    override operator fun invoke(
        callId: AndroidShellStopForegroundServiceInternalCallId
    ): Result<Unit, AndroidError> = stopForegroundService(callId.rawValue.value)
}
