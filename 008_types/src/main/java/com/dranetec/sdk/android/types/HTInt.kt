/*
 * Encodes an Int as 4 bytes in the buffer's current byte order, big-endian unless the buffer was
 * changed, and Parser reads them back.
 */
package com.dranetec.sdk.android.types

import java.nio.ByteBuffer

@JvmInline
value class HTInt(val value: Int) : HTPrintable {
    override fun byteCount(): Int = 4

    override fun print(buffer: ByteBuffer) {
        buffer.putInt(value)
    }

    object Parser : com.dranetec.sdk.android.types.Parser<HTInt> {
        override fun parse(buffer: ByteBuffer): HTInt {
            return HTInt(buffer.getInt())
        }
    }
}

fun Int.toHtInt(): HTInt = HTInt(this)
