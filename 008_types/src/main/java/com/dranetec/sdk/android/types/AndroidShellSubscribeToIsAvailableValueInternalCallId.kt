/*
 * A distinct call ID type over a byte array; it adds no bytes of its own when written.
 */
package com.dranetec.sdk.android.types

import java.nio.ByteBuffer

import kotlin.jvm.JvmInline

@JvmInline
value class AndroidShellSubscribeToIsAvailableValueInternalCallId(
    val rawValue: HTByteArray,
) : HTPrintable {
    override fun print(buffer: ByteBuffer) = rawValue.print(buffer)
    override fun byteCount() = rawValue.byteCount()
    /**
     * Parse defers to HTByteArray.Parser, so it accepts whatever that parser reads.
     */
    object Parser : com.dranetec.sdk.android.types.Parser<AndroidShellSubscribeToIsAvailableValueInternalCallId> {
        override fun parse(buffer: ByteBuffer) =
            AndroidShellSubscribeToIsAvailableValueInternalCallId(HTByteArray.Parser.parse(buffer))
    }
}
