/*
 * Converts between the SDK's Result and the wire-level HTResult in both directions. Each case is
 * mapped to the other type's matching case, so a value can be serialized as an HTResult and handed
 * back to callers as a Result.
 */
@file:JvmName("HTResultKt")

package com.dranetec.sdk.android.types

import com.dranetec.sdk.android.Result

fun <SuccessType : HTPrintable, FailureType : HTPrintable>
        Result<SuccessType, FailureType>.toHtResult(): HTResult<SuccessType, FailureType> {
    return when (val it = this) {
        is Result.Success -> HTResult.Success(it.success)
        is Result.Failure -> HTResult.Failure(it.failure)
    }
}

fun <SuccessType : HTPrintable, FailureType : HTPrintable>
        HTResult<SuccessType, FailureType>.toResult():
        Result<SuccessType, FailureType> {
    return when (val it = this) {
        is HTResult.Success -> Result.Success(it.success)
        is HTResult.Failure -> Result.Failure(it.failure)
    }
}
