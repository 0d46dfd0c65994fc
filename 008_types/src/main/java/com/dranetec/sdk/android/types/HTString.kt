/*
 * Encodes text as an HTFlex byte-length prefix followed by its UTF-8 bytes, and decodes it back
 * the same way.
 */
package com.dranetec.sdk.android.types

import java.nio.ByteBuffer

@JvmInline
value class HTString(val value: String) : HTPrintable {
    /**
     * The prefix counts bytes, not characters. For example, "é" encodes as 2 bytes, so its prefix
     * is 2.
     */
    override fun byteCount(): Int {
        val byteArrayRepresentation = value.toByteArray()
        return HTFlex(byteArrayRepresentation.size).byteCount() + byteArrayRepresentation.size
    }

    override fun print(buffer: ByteBuffer) {
        val byteArrayRepresentation = value.toByteArray()
        HTFlex(byteArrayRepresentation.size).print(buffer)
        buffer.put(byteArrayRepresentation)
    }

    object Parser : com.dranetec.sdk.android.types.Parser<HTString> {
        override fun parse(buffer: ByteBuffer): HTString {
            val length = HTFlex.Parser.parse(buffer).value
            val byteArray = ByteArray(length)
            // This throws BufferUnderflowException if fewer than length bytes remain.
            buffer.get(byteArray)
            return HTString(byteArray.decodeToString())
        }
    }
}
