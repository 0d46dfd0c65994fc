/*
 * Wraps the default lookup from each CallbackExecutionThread to a CoroutineDispatcher as a
 * no-argument function object, so callers can hold it as a () -> Result provider.
 */
package com.dranetec.sdk.android.runtime

import com.dranetec.sdk.android.Result
import com.dranetec.sdk.android.types.AndroidError
import com.dranetec.sdk.android.types.CallbackExecutionThread
import kotlinx.coroutines.CoroutineDispatcher

internal object DefaultCallbackExecutionDispatchers :
    () -> Result<Map<CallbackExecutionThread, CoroutineDispatcher>, AndroidError> {
    override fun invoke(): Result<Map<CallbackExecutionThread, CoroutineDispatcher>, AndroidError> {
        // Returns the helper's Result unchanged, including any AndroidError.
        return getDefaultCallbackExecutionCoroutineDispatchers()
    }
}
