/*
 * Bridges the Kotlin SDK and a native runtime: actions are serialized into little-endian byte
 * arrays and handed to native code, and effects come back as little-endian bytes that are parsed
 * and passed to handleEffect. Initializing the object calls getDefaultRuntimeLoader first, so that
 * call runs before any native method here is used.
 */
package com.dranetec.sdk.android.runtime.bridge

import androidx.annotation.Keep
import com.dranetec.sdk.android.Result
import com.dranetec.sdk.android.runtime.getDefaultRuntimeLoader
import com.dranetec.sdk.android.runtime.handleEffect
import com.dranetec.sdk.android.types.Action
import com.dranetec.sdk.android.types.AndroidError
import com.dranetec.sdk.android.types.Effect
import java.nio.ByteBuffer
import java.nio.ByteOrder

internal object NativeRuntimeApi {
    private val runtimeLoader: Unit = getDefaultRuntimeLoader()

    fun handleAction(action: Action): Result<Unit, AndroidError> {
        // The buffer is sized by byteCount before print writes the action into it, and its backing
        // array is what gets sent.
        val byteArray = ByteBuffer.allocate(action.byteCount())
            .order(ByteOrder.LITTLE_ENDIAN)
            .also { action.print(it) }
            .array()
        handleAction(this, byteArray)
        return Result.Success(Unit)
    }

    /*
        Implemented in the native runtime; receives the serialized action
     */
    @Keep
    private external fun handleAction(
        selfReference: NativeRuntimeApi,
        byteArray: ByteArray
    )

    /*
        Called from the native runtime with a serialized effect
     */
    @Keep
    private fun handleEffect(byteArray: ByteArray) {
        val bytes = ByteBuffer.wrap(byteArray)
            .order(ByteOrder.LITTLE_ENDIAN)
        val effect = Effect.Parser.parse(bytes)
        handleEffect(effect)
    }
}
