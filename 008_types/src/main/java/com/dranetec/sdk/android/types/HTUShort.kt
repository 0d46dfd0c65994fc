/*
 * Stores an unsigned short as two bytes in the buffer's byte order, so 65535u is written as short
 * -1 and parsed back to 65535u.
 */
package com.dranetec.sdk.android.types

import java.nio.ByteBuffer

@JvmInline
value class HTUShort(val value: UShort) : HTPrintable {
    override fun byteCount(): Int = 2

    override fun print(buffer: ByteBuffer) {
        buffer.putShort(value.toShort())
    }

    object Parser : com.dranetec.sdk.android.types.Parser<HTUShort> {
        override fun parse(buffer: ByteBuffer): HTUShort = HTUShort(buffer.getShort().toUShort())
    }
}
