/*
 * Typed id for the remove-location-updates call, carried as an HTByteArray, with byteCount, print
 * and Parser all passing straight through to that array.
 */
package com.dranetec.sdk.android.types

import java.nio.ByteBuffer

@JvmInline
value class LocationProviderClientRemoveLocationUpdatesInternalCallId(val rawValue: HTByteArray) : HTPrintable {

    override fun byteCount(): Int {
        return rawValue.byteCount()
    }

    override fun print(buffer: ByteBuffer) {
        return rawValue.print(buffer)
    }

    /**
     * A stateless singleton, so one shared instance parses every id; HTByteArray.Parser decodes
     * the input and this object only wraps the result.
     */
    object Parser : com.dranetec.sdk.android.types.Parser<LocationProviderClientRemoveLocationUpdatesInternalCallId> {
        override fun parse(buffer: ByteBuffer): LocationProviderClientRemoveLocationUpdatesInternalCallId {
            return LocationProviderClientRemoveLocationUpdatesInternalCallId(
                rawValue = HTByteArray.Parser.parse(buffer = buffer)
            )
        }
    }
}
