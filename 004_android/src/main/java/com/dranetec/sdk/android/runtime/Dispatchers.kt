/*
 * Holds the shared coroutine dispatchers and scope that the runtime falls back on, with getters
 * that serve as injectable defaults. Callbacks pick a dispatcher by CallbackExecutionThread from a
 * concurrent map that starts with a background entry and a main entry.
 */
package com.dranetec.sdk.android.runtime

import com.dranetec.sdk.android.Result
import com.dranetec.sdk.android.types.AndroidError
import com.dranetec.sdk.android.types.CallbackExecutionThread
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

val defaultCoroutineDispatcher: CoroutineDispatcher = Dispatchers.Default

@JvmField
val defaultMainThreadCoroutineDispatcher: CoroutineDispatcher = Dispatchers.Main

/**
 * CoroutineScope() adds a Job, so cancelling this scope cancels every coroutine launched in it.
 */
@JvmField
val defaultCoroutineScope = CoroutineScope(
    defaultCoroutineDispatcher
)

internal val defaultCallbackExecutionCoroutineDispatchers: MutableMap<CallbackExecutionThread, CoroutineDispatcher> =
    ConcurrentHashMap<CallbackExecutionThread, CoroutineDispatcher>().apply {
        put(CallbackExecutionThread.DefaultBackground, Dispatchers.Default)
        put(CallbackExecutionThread.Main, Dispatchers.Main)
    }

/**
 * This wraps the live map rather than a snapshot, so later puts into it show through.
 */
fun getDefaultCallbackExecutionCoroutineDispatchers(): Result<Map<CallbackExecutionThread, CoroutineDispatcher>, AndroidError> =
    Result.Success(defaultCallbackExecutionCoroutineDispatchers)

fun getDefaultCoroutineScope(): CoroutineScope = defaultCoroutineScope

fun getDefaultMainThreadCoroutineDispatcher(): CoroutineDispatcher = defaultMainThreadCoroutineDispatcher
