/*
 * Serializes a UUID as 16 bytes: the most significant long first, then the least significant one.
 */
package com.dranetec.sdk.android.types

import java.nio.ByteBuffer
import java.util.UUID

@JvmInline
value class HTUUID(val value: UUID) : HTPrintable {
    override fun byteCount(): Int = 16

    override fun print(buffer: ByteBuffer) {
        buffer.putLong(value.mostSignificantBits).putLong(value.leastSignificantBits)
    }

    object Parser : com.dranetec.sdk.android.types.Parser<HTUUID> {
        /**
         * Kotlin evaluates arguments left to right, so the first long read becomes the most
         * significant bits, matching the order print writes them.
         */
        override fun parse(buffer: ByteBuffer): HTUUID = HTUUID(UUID(buffer.getLong(), buffer.getLong()))
    }
}
