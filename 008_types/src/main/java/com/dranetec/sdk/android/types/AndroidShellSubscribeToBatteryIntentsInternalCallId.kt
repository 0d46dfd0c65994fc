/*
 * Keeps a byte array apart from other call IDs at compile time, while its encoding stays exactly
 * that of HTByteArray.
 */
package com.dranetec.sdk.android.types

import java.nio.ByteBuffer

import kotlin.jvm.JvmInline

@JvmInline
value class AndroidShellSubscribeToBatteryIntentsInternalCallId(
    val rawValue: HTByteArray,
) : HTPrintable {
    override fun print(buffer: ByteBuffer) = rawValue.print(buffer)
    override fun byteCount() = rawValue.byteCount()
    /**
     * Parse reads one HTByteArray from the buffer and wraps it unchanged.
     */
    object Parser : com.dranetec.sdk.android.types.Parser<AndroidShellSubscribeToBatteryIntentsInternalCallId> {
        override fun parse(buffer: ByteBuffer) =
            AndroidShellSubscribeToBatteryIntentsInternalCallId(HTByteArray.Parser.parse(buffer))
    }
}
