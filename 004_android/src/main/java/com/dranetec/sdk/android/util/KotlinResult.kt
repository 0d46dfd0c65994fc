/*
 * Returns a Result's failure, or a new placeholder Exception when the Result holds a success
 * instead.
 */
package com.dranetec.sdk.android.util

internal val <T> Result<T>.exception: Throwable
    get() = this.exceptionOrNull() ?: Exception("Result exception is null")
