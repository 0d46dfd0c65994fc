/*
 * A JvmInline value class around an HTByteArray, so this call id cannot be passed where one of the
 * other id types is expected at compile time, while its bytes are written and read exactly as the
 * wrapped array's.
 */
package com.dranetec.sdk.android.types

import java.nio.ByteBuffer

@JvmInline
value class LocationProviderClientGetLocationAvailabilityInternalCallId(val rawValue: HTByteArray) : HTPrintable {

    override fun byteCount(): Int {
        return rawValue.byteCount()
    }

    override fun print(buffer: ByteBuffer) {
        return rawValue.print(buffer)
    }

    object Parser : com.dranetec.sdk.android.types.Parser<LocationProviderClientGetLocationAvailabilityInternalCallId> {
        override fun parse(buffer: ByteBuffer): LocationProviderClientGetLocationAvailabilityInternalCallId {
            return LocationProviderClientGetLocationAvailabilityInternalCallId(
                rawValue = HTByteArray.Parser.parse(buffer = buffer)
            )
        }
    }
}
