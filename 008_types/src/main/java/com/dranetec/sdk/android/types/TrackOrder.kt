/*
 * Serializes an order handle followed by a destination geofence into a ByteBuffer, with byteCount
 * giving the total size of both fields.
 */
package com.dranetec.sdk.android.types

import java.nio.ByteBuffer

data class TrackOrder (
    val orderHandle: HTString,
    val destination: Geofence
) : HTPrintable {
    override fun byteCount(): Int {
        return orderHandle.byteCount() + destination.byteCount()
    }

    override fun print(buffer: ByteBuffer) {
        orderHandle.print(buffer)
        destination.print(buffer)
    }

    object Parser : com.dranetec.sdk.android.types.Parser<TrackOrder> {
        /**
         * Reads in the same order that print writes, handle then geofence; swapping them would
         * misalign every field read after this one.
         */
        override fun parse(buffer: ByteBuffer): TrackOrder {
            return TrackOrder(
                orderHandle = HTString.Parser.parse(buffer),
                destination = Geofence.Parser.parse(buffer)
            )
        }
    }
    
}
