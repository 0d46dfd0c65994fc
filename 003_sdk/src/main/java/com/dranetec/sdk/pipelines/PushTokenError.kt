/*
 * Singleton error case of the sealed PushTokenResult, carrying no detail.
 */
package com.dranetec.sdk.pipelines

object PushTokenError : PushTokenResult()
