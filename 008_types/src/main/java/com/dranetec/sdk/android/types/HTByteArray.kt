/*
 * Writes a byte array as an HTFlex length prefix followed by the raw bytes, and Parser reverses
 * this by reading the length first.
 */
package com.dranetec.sdk.android.types

import java.nio.ByteBuffer

@JvmInline
value class HTByteArray(val value: ByteArray) : HTPrintable {
    // Length prefix as HTFlex, followed by the raw bytes.
    override fun byteCount(): Int = HTFlex(value.size).byteCount() + value.size

    override fun print(buffer: ByteBuffer) {
        HTFlex(value.size).print(buffer)
        buffer.put(value)
    }

    object Parser : com.dranetec.sdk.android.types.Parser<HTByteArray> {
        override fun parse(buffer: ByteBuffer): HTByteArray {
            val size = HTFlex.Parser.parse(buffer).value
            val value = ByteArray(size)
            // Throws BufferUnderflowException if fewer than size bytes remain in the buffer.
            buffer.get(value)
            return HTByteArray(value)
        }
    }
}
