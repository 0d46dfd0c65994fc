/*
 * Fetches a push token from the given PushService and hands it to the callback as an HTResult. A
 * missing token arrives as an empty optional rather than an error.
 */
package com.dranetec.sdk.android.api

import com.dranetec.sdk.android.push.PushService
import com.dranetec.sdk.android.toSdkResult
import com.dranetec.sdk.android.types.AndroidError
import com.dranetec.sdk.android.types.HTOptional
import com.dranetec.sdk.android.types.HTResult
import com.dranetec.sdk.android.types.HTString
import com.dranetec.sdk.android.types.toHtOptional
import com.dranetec.sdk.android.types.toHtResult
import com.dranetec.sdk.android.types.toHtString

fun getPushToken(
    pushServicePlugin: PushService,
    callback: (HTResult<HTOptional<HTString>, AndroidError>) -> Unit,
) {
    pushServicePlugin.getToken {
        // A null token becomes an empty optional. The plugin's result is converted to the SDK
        // result and then to HTResult, so an error passes through to the callback.
        callback(it.map { result -> result?.toHtString().toHtOptional() }.toSdkResult().toHtResult())
    }
}
