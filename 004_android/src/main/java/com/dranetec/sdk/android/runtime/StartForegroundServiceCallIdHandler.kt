/*
 * Takes the call id, reads its nested rawValue.value and passes only that inner value to
 * startForegroundService, whose Result<Unit, AndroidError> is returned as is; the call id's
 * wrapper types themselves never reach that function.
 */
package com.dranetec.sdk.android.runtime

import com.dranetec.sdk.android.Result
import com.dranetec.sdk.android.service.startForegroundService
import com.dranetec.sdk.android.types.AndroidError
import com.dranetec.sdk.android.types.AndroidShellStartForegroundServiceInternalCallId

internal object StartForegroundServiceCallIdHandler :
    (AndroidShellStartForegroundServiceInternalCallId) -> Result<Unit, AndroidError> {
    override operator fun invoke(
        callId: AndroidShellStartForegroundServiceInternalCallId
    ): Result<Unit, AndroidError> = startForegroundService(callId.rawValue.value)
}
