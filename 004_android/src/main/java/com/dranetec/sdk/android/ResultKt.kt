/*
 * Bridges other result shapes into the SDK Result. toNullableResult turns a missing Result into
 * success, and toSdkResult turns a Kotlin Result into an SDK Result whose failure is an
 * AndroidError.
 */
@file:JvmName("ResultKt")

package com.dranetec.sdk.android

import com.dranetec.sdk.android.runtime.toAndroidException
import com.dranetec.sdk.android.types.AndroidError
import com.dranetec.sdk.android.types.AndroidSystemApi

internal fun <S, F> Result<S, F>?.toNullableResult(): Result<S?, F> {
    return when (this) {
        is Result.Success -> Result.Success(this.success)
        is Result.Failure -> Result.Failure(this.failure)
        // A missing result counts as success with null, not as a failure.
        null -> Result.Success(null)
    }
}

internal fun <T : Any> kotlin.Result<T?>.toSdkResult(): Result<T, AndroidError> {
    return when {
        isSuccess ->
            Result.Success(
                getOrNull() ?: return Result.Failure(
                    AndroidError.NullResult(
                        AndroidSystemApi.ResultGetResult,
                    ),
                ),
            )
        else ->
            when (val ex = exceptionOrNull()) {
                is Exception ->
                    Result.Failure(AndroidError.Exception(ex.toAndroidException()))
                else -> Result.Failure(
                    AndroidError.NullResult(AndroidSystemApi.ResultGetException),
                )
            }
    }
}
