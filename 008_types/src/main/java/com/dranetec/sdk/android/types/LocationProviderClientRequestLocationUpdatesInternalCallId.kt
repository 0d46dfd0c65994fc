/*
 * Holds the request-location-updates call id as an HTByteArray behind its own type; writing with
 * print and reading with Parser both use that array's format unchanged.
 */
package com.dranetec.sdk.android.types

import java.nio.ByteBuffer

@JvmInline
value class LocationProviderClientRequestLocationUpdatesInternalCallId(val rawValue: HTByteArray) : HTPrintable {

    /**
     * Size is the wrapped array's, with no extra bytes for the wrapper.
     */
    override fun byteCount(): Int {
        return rawValue.byteCount()
    }

    override fun print(buffer: ByteBuffer) {
        return rawValue.print(buffer)
    }

    object Parser : com.dranetec.sdk.android.types.Parser<LocationProviderClientRequestLocationUpdatesInternalCallId> {
        override fun parse(buffer: ByteBuffer): LocationProviderClientRequestLocationUpdatesInternalCallId {
            return LocationProviderClientRequestLocationUpdatesInternalCallId(
                rawValue = HTByteArray.Parser.parse(buffer = buffer)
            )
        }
    }
}
