/*
 * Gives raw call-id bytes their own type whose encoding is exactly that of the wrapped
 * HTByteArray, with nothing added around it.
 */
package com.dranetec.sdk.android.types

import java.nio.ByteBuffer

/**
 * With JvmInline, the wrapper is erased where possible and the HTByteArray is passed directly at
 * runtime.
 */
@JvmInline
value class LocationProviderClientFlushLocationsInternalCallId(val rawValue: HTByteArray) : HTPrintable {

    object Parser : com.dranetec.sdk.android.types.Parser<LocationProviderClientFlushLocationsInternalCallId> {
        override fun parse(buffer: ByteBuffer): LocationProviderClientFlushLocationsInternalCallId =
            LocationProviderClientFlushLocationsInternalCallId(HTByteArray.Parser.parse(buffer))
    }

    override fun byteCount(): Int = rawValue.byteCount()

    override fun print(buffer: ByteBuffer) {
        rawValue.print(buffer)
    }
}
