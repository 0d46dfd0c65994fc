/*
 * Wraps an HTString as a distinct type with the same byte encoding. The private constructor means
 * the instances here come only from Parser.
 */
package com.dranetec.sdk.android.types

import java.nio.ByteBuffer

@JvmInline
value class ServiceName private constructor(val rawValue: HTString) : HTPrintable {
    override fun byteCount(): Int = rawValue.byteCount()
    override fun print(buffer: ByteBuffer) = rawValue.print(buffer)

    object Parser : com.dranetec.sdk.android.types.Parser<ServiceName> {
        override fun parse(buffer: ByteBuffer) = ServiceName(HTString.Parser.parse(buffer))
    }
}
