/*
 * Wraps a Long that is written and read as eight bytes in the buffer's current byte order. Its
 * byteCount is therefore fixed and never depends on the value.
 */
package com.dranetec.sdk.android.types

import java.nio.ByteBuffer
import kotlin.jvm.JvmInline

@JvmInline
value class HTLong(val value: Long): HTPrintable {
    override fun byteCount() = Long.SIZE_BYTES

    override fun print(buffer: ByteBuffer) {
        buffer.putLong(value)
    }

    object Parser: com.dranetec.sdk.android.types.Parser<HTLong> {
        override fun parse(buffer: ByteBuffer): HTLong {
            return HTLong(buffer.getLong())
        }
    }
}

fun Long.toHtLong(): HTLong = HTLong(this)
