/*
 * Declares a single operation that delivers a push token, or a failure, to a callback.
 */
package com.dranetec.sdk.android.push

interface PushService {
    fun getToken(callback: (Result<String>) -> Unit)
}
