/*
 * Stores an unsigned byte as exactly one raw byte, so 200u is written as signed -56 and read back
 * as 200u.
 */
package com.dranetec.sdk.android.types

import java.nio.ByteBuffer

@JvmInline
value class HTUByte(val value: UByte) : HTPrintable {
    override fun byteCount(): Int = 1

    override fun print(buffer: ByteBuffer) {
        buffer.put(value.toByte())
    }

    object Parser : com.dranetec.sdk.android.types.Parser<HTUByte> {
        override fun parse(buffer: ByteBuffer): HTUByte = HTUByte(buffer.get().toUByte())
    }
}
