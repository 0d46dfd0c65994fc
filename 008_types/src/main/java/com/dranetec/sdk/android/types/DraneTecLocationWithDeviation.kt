/*
 * Serializes a location with a deviation as the location's encoding directly followed by the
 * HTDouble, with no tag or length between them.
 */
package com.dranetec.sdk.android.types

import java.nio.ByteBuffer

data class DraneTecLocationWithDeviation(val location: DraneTecLocation, val deviation: HTDouble) : HTPrintable {
    object Parser : com.dranetec.sdk.android.types.Parser<DraneTecLocationWithDeviation> {
        /**
         * Location must be parsed before deviation to match the order that print writes them.
         */
        override fun parse(buffer: ByteBuffer): DraneTecLocationWithDeviation = DraneTecLocationWithDeviation(
            DraneTecLocation.Parser.parse(buffer),
            HTDouble.Parser.parse(buffer)
        )
    }

    override fun byteCount(): Int = location.byteCount() +
        deviation.byteCount()

    override fun print(buffer: ByteBuffer) {
        location.print(buffer)
        deviation.print(buffer)
    }
}
