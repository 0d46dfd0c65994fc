/*
 * Wraps getPushToken as a function object that forwards a PushService and a result callback
 * unchanged. The callback's type matches the type PushTokenCompletion implements, so an instance
 * of that class can serve as the callback.
 */
package com.dranetec.sdk.android.runtime

import com.dranetec.sdk.android.api.getPushToken
import com.dranetec.sdk.android.push.PushService
import com.dranetec.sdk.android.types.AndroidError
import com.dranetec.sdk.android.types.HTOptional
import com.dranetec.sdk.android.types.HTResult
import com.dranetec.sdk.android.types.HTString

internal object PushTokenFetcher : (PushService, (HTResult<HTOptional<HTString>, AndroidError>) -> Unit) -> Unit {
    override fun invoke(
        pushService: PushService,
        callback: (HTResult<HTOptional<HTString>, AndroidError>) -> Unit
    ) = getPushToken(pushService, callback)
}
