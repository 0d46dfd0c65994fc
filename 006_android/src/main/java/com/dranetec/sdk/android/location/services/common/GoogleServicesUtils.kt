/*
 * Turns a Play services Task into a single Result callback: cancellation arrives as a failure
 * through the cancel listener, and completion as success or as the task's exception.
 */
package com.dranetec.sdk.android.location.services.common

import com.google.android.gms.tasks.Task

internal fun <T : Any> Task<T>.asResult(callback: (Result<T>) -> Unit) {
    this.addOnCanceledListener {
        callback(
            Result.failure(
                Exception("Task was cancelled")
            )
        )
    }
    this.addOnCompleteListener {
        // A cancelled task also completes, so returning here prevents a second report.
        if (it.isCanceled) return@addOnCompleteListener
        // A throw from reading the result or from the callback becomes a failure.
        runCatching {
            if (it.isSuccessful) {
                callback(Result.success(it.result))
            } else {
                callback(
                    Result.failure(
                        it.exception ?: Exception("Task failed with null exception")
                    )
                )
            }
        }.onFailure { throwable ->
            callback(
                Result.failure(throwable)
            )
        }
    }
}
