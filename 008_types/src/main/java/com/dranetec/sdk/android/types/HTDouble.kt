/*
 * Encodes a Double as its 8-byte IEEE 754 form in the buffer's current byte order, and Parser
 * reads those 8 bytes back.
 */
package com.dranetec.sdk.android.types

import java.nio.ByteBuffer

@JvmInline
value class HTDouble(val value: Double) : HTPrintable {
    override fun byteCount(): Int = 8

    override fun print(buffer: ByteBuffer) {
        buffer.putDouble(value)
    }

    object Parser : com.dranetec.sdk.android.types.Parser<HTDouble> {
        override fun parse(buffer: ByteBuffer): HTDouble {
            return HTDouble(buffer.getDouble())
        }
    }
}

fun Double.toHtDouble(): HTDouble = HTDouble(this)
