/*
 * Gives the get-last-location call id its own type over an HTByteArray; size, output and input all
 * go to the wrapped array, so the encoded form is the same as a bare HTByteArray's.
 */
package com.dranetec.sdk.android.types

import java.nio.ByteBuffer

@JvmInline
value class LocationProviderClientGetLastLocationInternalCallId(val rawValue: HTByteArray) : HTPrintable {

    override fun byteCount(): Int {
        return rawValue.byteCount()
    }

    override fun print(buffer: ByteBuffer) {
        return rawValue.print(buffer)
    }

    object Parser : com.dranetec.sdk.android.types.Parser<LocationProviderClientGetLastLocationInternalCallId> {
        /**
         * Reads a plain HTByteArray and wraps it, adding nothing of its own.
         */
        override fun parse(buffer: ByteBuffer): LocationProviderClientGetLastLocationInternalCallId {
            return LocationProviderClientGetLastLocationInternalCallId(
                rawValue = HTByteArray.Parser.parse(buffer = buffer)
            )
        }
    }
}
