/*
 * Writes a string as a flexible-length byte count followed by its UTF-8 bytes. It reads the string
 * back by taking that count and decoding exactly that many bytes.
 */
package com.dranetec.sdk.android.types

import java.nio.ByteBuffer

@JvmInline
value class HTString(val value: String) : HTPrintable {
    // The length prefix counts UTF-8 bytes, as the parser reads it.
    override fun byteCount(): Int {
        val size = value.toByteArray().size
        return HTFlex(size).byteCount() + size
    }
    override fun print(buffer: ByteBuffer) {
        val bytes = value.toByteArray()
        HTFlex(bytes.size).print(buffer)
        buffer.put(bytes)
    }

    object Parser:
        com.dranetec.sdk.android.types.Parser<HTString> {
        /**
         * If fewer bytes remain than the prefix claims, ByteBuffer.get throws
         * BufferUnderflowException before any decoding happens.
         */
        override fun parse(buffer: ByteBuffer): HTString =
            ByteArray(HTFlex.Parser.parse(buffer).value)
                .also { buffer.get(it) }
                .decodeToString()
                .let { HTString(it) }
    }
}
