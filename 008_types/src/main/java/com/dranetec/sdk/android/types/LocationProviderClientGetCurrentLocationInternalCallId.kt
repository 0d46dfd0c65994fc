/*
 * Wraps an HTByteArray in its own id type so it can be sized, written and read through the shared
 * printable and parser interfaces, with every operation deferring to the wrapped array.
 */
package com.dranetec.sdk.android.types

import java.nio.ByteBuffer

@JvmInline
value class LocationProviderClientGetCurrentLocationInternalCallId(val rawValue: HTByteArray) : HTPrintable {

    /**
     * Reports the wrapped array's own count, since the wrapper adds no bytes of its own.
     */
    override fun byteCount(): Int {
        return rawValue.byteCount()
    }

    override fun print(buffer: ByteBuffer) {
        return rawValue.print(buffer)
    }

    object Parser : com.dranetec.sdk.android.types.Parser<LocationProviderClientGetCurrentLocationInternalCallId> {
        override fun parse(buffer: ByteBuffer): LocationProviderClientGetCurrentLocationInternalCallId {
            return LocationProviderClientGetCurrentLocationInternalCallId(
                rawValue = HTByteArray.Parser.parse(buffer = buffer)
            )
        }
    }
}
