/*
 * Encodes an unsigned 32-bit integer as four bytes in the buffer's byte order. Its bits are
 * reinterpreted, so values above Int.MAX_VALUE come back unchanged.
 */
package com.dranetec.sdk.android.types

import java.nio.ByteBuffer

@JvmInline
value class HTUInt(val value: UInt) : HTPrintable {
    override fun byteCount(): Int = 4
    override fun print(buffer: ByteBuffer) {
        buffer.putInt(value.toInt())
    }

    object Parser:
        com.dranetec.sdk.android.types.Parser<HTUInt> {
        override fun parse(buffer: ByteBuffer): HTUInt = HTUInt(buffer.getInt().toUInt())
    }
}
