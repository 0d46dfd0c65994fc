/*
 * Sealed base for push token outcomes; subclasses must share its package and module.
 */
package com.dranetec.sdk.pipelines

sealed class PushTokenResult
