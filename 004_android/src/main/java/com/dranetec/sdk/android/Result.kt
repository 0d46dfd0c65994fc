/*
 * Two-case result container with covariant type parameters. map and flatMap act only on Success,
 * and mapFailure acts only on Failure. The untouched case is rebuilt with the same value so its
 * other type parameter can change.
 */
package com.dranetec.sdk.android

sealed class Result<out SuccessType, out FailureType> {
    data class Success<S, F>(val success: S) : Result<S, F>()

    data class Failure<S, F>(val failure: F) : Result<S, F>()

    fun <NewSuccess> map(onSuccess: (SuccessType) -> NewSuccess): Result<NewSuccess, FailureType> {
        return when (this) {
            is Success -> Success(onSuccess(success))
            is Failure -> Failure(failure)
        }
    }

    fun <NewSuccess> flatMap(onSuccess: (SuccessType) -> Result<NewSuccess, @UnsafeVariance FailureType>): Result<NewSuccess, FailureType> {
        return when (this) {
            is Success -> onSuccess(success)
            is Failure -> Failure(failure)
        }
    }

    fun <NewFailure> mapFailure(onFailure: (FailureType) -> NewFailure): Result<SuccessType, NewFailure> {
        return when (this) {
            is Success -> Success(success)
            is Failure -> Failure(onFailure(failure))
        }
    }
}
