/*
 * Gives a byte array its own call ID type, so it can't be passed where another ID is expected.
 */
package com.dranetec.sdk.android.types

import java.nio.ByteBuffer

import kotlin.jvm.JvmInline

@JvmInline
value class AndroidShellSubscribeToActivityInternalCallId(
    val rawValue: HTByteArray,
) : HTPrintable {
    /**
     * Output and size come straight from the wrapped bytes, with nothing added.
     */
    override fun print(buffer: ByteBuffer) = rawValue.print(buffer)
    override fun byteCount() = rawValue.byteCount()
    object Parser : com.dranetec.sdk.android.types.Parser<AndroidShellSubscribeToActivityInternalCallId> {
        override fun parse(buffer: ByteBuffer) =
            AndroidShellSubscribeToActivityInternalCallId(HTByteArray.Parser.parse(buffer))
    }
}
