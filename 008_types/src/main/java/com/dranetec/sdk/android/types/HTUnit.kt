/*
 * Represents an empty value that encodes to zero bytes; parsing reads nothing and returns the
 * single HTUnit instance.
 */
package com.dranetec.sdk.android.types

import java.nio.ByteBuffer

object HTUnit : HTPrintable {
    override fun byteCount(): Int = 0

    override fun print(buffer: ByteBuffer) {}

    object Parser : com.dranetec.sdk.android.types.Parser<HTUnit> {
        override fun parse(buffer: ByteBuffer): HTUnit = HTUnit
    }
}
