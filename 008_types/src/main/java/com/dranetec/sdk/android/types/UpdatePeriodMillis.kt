/*
 * Wraps an HTLong as an update period and adds no bytes of its own: sizing, writing and reading
 * all go straight to the wrapped value.
 */
package com.dranetec.sdk.android.types

import java.nio.ByteBuffer

@JvmInline
value class UpdatePeriodMillis(val rawValue: HTLong) : HTPrintable  {
    override fun byteCount(): Int {
        return rawValue.byteCount()
    }

    override fun print(buffer: ByteBuffer) {
        rawValue.print(buffer)
    }

    object Parser : com.dranetec.sdk.android.types.Parser<UpdatePeriodMillis> {
        override fun parse(buffer: ByteBuffer): UpdatePeriodMillis {
            return UpdatePeriodMillis(HTLong.Parser.parse(buffer))
        }
    }

}
