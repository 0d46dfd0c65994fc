/*
 * Lifts map put, get and remove into Result, so each operation chains onto a Result that may
 * already hold an AndroidError, which then passes through unchanged.
 */
package com.dranetec.sdk.android.runtime

import com.dranetec.sdk.android.Result
import com.dranetec.sdk.android.types.AndroidError
import com.dranetec.sdk.android.types.AndroidSystemApi

/**
 * The value the key previously held is dropped, so the Result is always Unit on success.
 */
internal inline fun <reified KEY, reified VALUE> Result<MutableMap<KEY, VALUE>, AndroidError>.put(
    key: KEY,
    value: VALUE
): Result<Unit, AndroidError> =
    map { map -> map.put(key, value); }

/**
 * A missing key becomes a NullResult failure tagged Continuation instead of a null value.
 */
internal inline fun <KEY, VALUE, MAP: Map<KEY, VALUE>> Result<MAP, AndroidError>.get(
    key: KEY
): Result<VALUE, AndroidError> =
    flatMap { map ->
        map[key]?.let { value -> Result.Success(value) }
            ?: Result.Failure(AndroidError.NullResult(AndroidSystemApi.Continuation))
    }

/**
 * Like get but also deletes the entry, so a second remove of the same key fails.
 */
internal inline fun <reified KEY, reified VALUE> Result<MutableMap<KEY, VALUE>, AndroidError>.remove(
    key: KEY
): Result<VALUE, AndroidError> =
    flatMap { map ->
        map.remove(key)?.let { value -> Result.Success(value) }
            ?: Result.Failure(AndroidError.NullResult(AndroidSystemApi.Continuation))
    }
