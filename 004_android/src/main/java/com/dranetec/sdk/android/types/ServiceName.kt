/*
 * Wraps an HTString as its own type; sizing, printing and parsing all delegate to the wrapped
 * string, so the encoding is byte-for-byte that of a plain HTString.
 */
package com.dranetec.sdk.android.types

import java.nio.ByteBuffer

@JvmInline
public value class ServiceName(val rawValue: HTString): HTPrintable {
    override fun byteCount(): Int = rawValue.byteCount()

    override fun print(buffer: ByteBuffer) {
        rawValue.print(buffer)
    }

    public object Parser: com.dranetec.sdk.android.types.Parser<ServiceName> {
        override fun parse(buffer: ByteBuffer): ServiceName = ServiceName(HTString.Parser.parse(buffer))
    }
}
