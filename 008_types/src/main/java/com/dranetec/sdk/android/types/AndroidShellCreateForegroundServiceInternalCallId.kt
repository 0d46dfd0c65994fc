/*
 * Gives a raw HTByteArray its own identifier type without adding bytes to the encoding, because
 * the size, the write and the Parser all hand off to the wrapped array.
 */
package com.dranetec.sdk.android.types

import java.nio.ByteBuffer

@JvmInline
value class AndroidShellCreateForegroundServiceInternalCallId(val rawValue: HTByteArray) :
    HTPrintable {
    override fun byteCount(): Int = rawValue.byteCount()

    override fun print(buffer: ByteBuffer) {
        rawValue.print(buffer)
    }

    /**
     * Reads only what HTByteArray.Parser reads, so it consumes the same layout that print writes.
     */
    object Parser : com.dranetec.sdk.android.types.Parser<AndroidShellCreateForegroundServiceInternalCallId> {
        override fun parse(buffer: ByteBuffer): AndroidShellCreateForegroundServiceInternalCallId {
            return AndroidShellCreateForegroundServiceInternalCallId(HTByteArray.Parser.parse(buffer))
        }
    }
}
