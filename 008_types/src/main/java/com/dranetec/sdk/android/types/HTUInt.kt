/*
 * Stores an unsigned int as four bytes in the buffer's byte order. Values above Int.MAX_VALUE pass
 * through negative Int bits and come back unchanged.
 */
package com.dranetec.sdk.android.types

import java.nio.ByteBuffer

@JvmInline
value class HTUInt(val value: UInt) : HTPrintable {
    override fun byteCount(): Int = 4

    override fun print(buffer: ByteBuffer) {
        buffer.putInt(value.toInt())
    }

    object Parser : com.dranetec.sdk.android.types.Parser<HTUInt> {
        override fun parse(buffer: ByteBuffer): HTUInt = HTUInt(buffer.getInt().toUInt())
    }
}
