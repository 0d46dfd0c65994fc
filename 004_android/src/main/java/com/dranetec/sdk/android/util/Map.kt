/*
 * Turns a map lookup into a Result, so a missing key becomes an AndroidError.NoValueForKey failure
 * instead of null.
 */
package com.dranetec.sdk.android.util

import com.dranetec.sdk.android.Result
import com.dranetec.sdk.android.types.AndroidError
import com.dranetec.sdk.android.types.toHtString

internal fun <V : Any> Map<*, V>.getAsResult(key: Any?): Result<V, AndroidError> {
    // A null key is rendered as the text "null" in the error.
    return this[key]?.let { Result.Success(it) } ?: Result.Failure(AndroidError.NoValueForKey(key.toString().toHtString()))
}
