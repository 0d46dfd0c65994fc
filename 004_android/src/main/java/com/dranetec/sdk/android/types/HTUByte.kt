/*
 * Encodes an unsigned byte as exactly one raw byte by reinterpreting its bits. For example, 255 is
 * written as the signed byte -1 and is read back as 255.
 */
package com.dranetec.sdk.android.types

import java.nio.ByteBuffer

@JvmInline
value class HTUByte(val value: UByte) : HTPrintable {
    override fun byteCount(): Int = 1
    override fun print(buffer: ByteBuffer) {
        buffer.put(value.toByte())
    }

    object Parser:
        com.dranetec.sdk.android.types.Parser<HTUByte> {
        override fun parse(buffer: ByteBuffer): HTUByte = HTUByte(buffer.get().toUByte())
    }
}
