/*
 * Encodes a Float as its 4-byte IEEE 754 form in the buffer's current byte order, with Parser
 * reading the same 4 bytes back.
 */
package com.dranetec.sdk.android.types

import java.nio.ByteBuffer

@JvmInline
value class HTFloat(val value: Float) : HTPrintable {
    override fun byteCount(): Int = 4

    override fun print(buffer: ByteBuffer) {
        buffer.putFloat(value)
    }

    object Parser : com.dranetec.sdk.android.types.Parser<HTFloat> {
        override fun parse(buffer: ByteBuffer): HTFloat {
            return HTFloat(buffer.getFloat())
        }
    }
}

fun Float.toHtFloat(): HTFloat = HTFloat(this)
