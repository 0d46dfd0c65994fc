/*
 * Singleton success case of PushTokenResult, carrying no token or data.
 */
package com.dranetec.sdk.pipelines

object PushTokenSuccess : PushTokenResult()
