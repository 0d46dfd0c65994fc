/*
 * Turns thrown exceptions into Failure results so that system calls can be chained as Result
 * values. tryAsResult is the base that both callSystemApi variants wrap. toAndroidException
 * flattens each caught Exception into its class name, message and printed stack trace.
 */
package com.dranetec.sdk.android.runtime

import com.dranetec.sdk.android.Result
import com.dranetec.sdk.android.types.AndroidError
import com.dranetec.sdk.android.types.AndroidException
import com.dranetec.sdk.android.types.AndroidSystemApi
import com.dranetec.sdk.android.types.toHtOptional
import com.dranetec.sdk.android.types.toHtString
import java.io.PrintWriter
import java.io.StringWriter
import kotlinx.coroutines.runBlocking

/**
 * runBlocking blocks the calling thread until run returns; whatever run throws passes straight
 * through.
 */
inline fun <reified T> defaultRun(noinline run: suspend () -> T): T =
    runBlocking {
        run()
    }

/**
 * Only Exception is caught, so Errors still propagate.
 */
fun <T> tryAsResult(codeBlock: () -> T): Result<T, AndroidError> =
    try {
        Result.Success(codeBlock())
    } catch (e: Exception) {
        Result.Failure(AndroidError.Exception(e.toAndroidException()))
    }

/**
 * Both a thrown exception and a null result become Failure; a null result is tagged with systemApi.
 */
fun <T : Any> callSystemApi(systemApi: AndroidSystemApi, call: () -> T?): Result<T, AndroidError> =
    tryAsResult { call() }.flatMap { result ->
        if (result == null) Result.Failure(AndroidError.NullResult(systemApi))
        else Result.Success(result)
    }

/**
 * A null result stays a Success here, and only thrown exceptions become a Failure.
 */
fun <T> callSystemApiNullable(api: AndroidSystemApi, call: () -> T): Result<T, AndroidError> =
    tryAsResult { call() }

fun Exception.toAndroidException(): AndroidException {
    val stringWriter = StringWriter()
    val printWriter = PrintWriter(stringWriter)
    printStackTrace(printWriter)
    val stackTrace = stringWriter.toString()
    // className is absent for classes without a canonical name, such as anonymous ones, and an
    // empty stack trace is stored as absent.
    return AndroidException(
        className = this::class.java.canonicalName?.toHtString().toHtOptional(),
        message = this.message?.toHtString().toHtOptional(),
        stackTrace = stackTrace.takeIf { it.isNotEmpty() }?.toHtString().toHtOptional()
    )
}
