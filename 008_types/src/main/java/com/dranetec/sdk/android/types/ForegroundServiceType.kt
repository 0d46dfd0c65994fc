/*
 * Wraps an HTInt as a distinct service-type value whose byteCount, print and Parser all delegate
 * straight to the HTInt, so it adds no bytes to the encoding.
 */
package com.dranetec.sdk.android.types

import java.nio.ByteBuffer

@JvmInline
value class ForegroundServiceType(
    val rawValue: HTInt
) : HTPrintable {
    override fun byteCount(): Int {
        return rawValue.byteCount()
    }

    override fun print(buffer: ByteBuffer) {
        rawValue.print(buffer)
    }

    object Parser : com.dranetec.sdk.android.types.Parser<ForegroundServiceType> {
        override fun parse(buffer: ByteBuffer): ForegroundServiceType =
            ForegroundServiceType(HTInt.Parser.parse(buffer))
    }
}
