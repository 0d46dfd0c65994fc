/*
 * Wraps an HTByteArray as its own call-id type, so its size, its printed bytes and its parsed form
 * are exactly those of the wrapped array, with nothing added on the wire.
 */
package com.dranetec.sdk.android.types

import java.nio.ByteBuffer

@JvmInline
value class AndroidShellUnsubscribeFromScreenStatusIntentsInternalCallId(
    val rawValue: HTByteArray
) : HTPrintable {
    override fun byteCount(): Int = rawValue.byteCount()

    override fun print(buffer: ByteBuffer) {
        rawValue.print(buffer)
    }

    object Parser : com.dranetec.sdk.android.types.Parser<AndroidShellUnsubscribeFromScreenStatusIntentsInternalCallId> {
        override fun parse(buffer: ByteBuffer): AndroidShellUnsubscribeFromScreenStatusIntentsInternalCallId {
            // Parsing is left entirely to HTByteArray.Parser, so the buffer's read position moves
            // exactly as far as that parser moves it.
            return AndroidShellUnsubscribeFromScreenStatusIntentsInternalCallId(HTByteArray.Parser.parse(buffer))
        }
    }
}
