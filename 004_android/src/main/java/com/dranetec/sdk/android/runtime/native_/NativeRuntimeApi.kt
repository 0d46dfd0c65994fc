/*
 * Passes actions from Kotlin to the native runtime as little-endian byte arrays, and turns byte
 * arrays back into effects. handleAction sizes a buffer from the action's byteCount and lets the
 * action print itself into it. It then hands the backing array to the external handleAction.
 * handleEffect reads bytes with the same byte order, parses an Effect and forwards it to the
 * runtime package's handleEffect.
 */
package com.dranetec.sdk.android.runtime.native_

import com.dranetec.sdk.android.Result
import com.dranetec.sdk.android.runtime.getDefaultRuntimeLoader
import com.dranetec.sdk.android.types.Action
import com.dranetec.sdk.android.types.AndroidError
import com.dranetec.sdk.android.types.Effect
import java.nio.ByteBuffer
import java.nio.ByteOrder

public object NativeRuntimeApi {
    // Loads the native runtime when this object is initialised.
    private val runtimeLoader = getDefaultRuntimeLoader()

    fun handleAction(action: Action): Result<Unit, AndroidError> {
        val byteCount = action.byteCount()
        return ByteBuffer.allocate(byteCount).order(ByteOrder.LITTLE_ENDIAN).apply {
            action.print(this)
            // array() is the whole backing array, exactly byteCount bytes long. Once the native
            // call returns, the method reports Success.
            handleAction(this@NativeRuntimeApi, array())
        }.let { Result.Success(Unit) }
    }

    external fun handleAction(selfReference: NativeRuntimeApi, byteArray: ByteArray)

    fun handleEffect(byteArray: ByteArray) {
        ByteBuffer.wrap(byteArray).order(ByteOrder.LITTLE_ENDIAN).let { buf ->
            Effect.Parser.parse(buf).let { effect ->
                com.dranetec.sdk.android.runtime.handleEffect(effect)
            }
        }
    }
}
