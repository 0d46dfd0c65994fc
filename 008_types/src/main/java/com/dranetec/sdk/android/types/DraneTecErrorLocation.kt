/*
 * Encodes a location error as one of four payload-free cases, each written only as an HTFlex tag
 * from 0 to 3. byteCount and print must use the same tag for each case, so the size they report
 * matches the bytes they write. Parser maps the tag it reads back to the matching singleton.
 */
package com.dranetec.sdk.android.types

import java.nio.ByteBuffer

sealed class DraneTecErrorLocation : HTPrintable {
    object Mocked : DraneTecErrorLocation()

    object ServicesDisabled : DraneTecErrorLocation()

    object ServicesUnavailable : DraneTecErrorLocation()

    object SignalLost : DraneTecErrorLocation()

    override fun byteCount(): Int {
        return when (this) {
            is Mocked -> HTFlex(0).byteCount()
            is ServicesDisabled -> HTFlex(1).byteCount()
            is ServicesUnavailable -> HTFlex(2).byteCount()
            is SignalLost -> HTFlex(3).byteCount()
        }
    }

    override fun print(buffer: ByteBuffer) {
        when (this) {
            is Mocked -> HTFlex(0).print(buffer)
            is ServicesDisabled -> HTFlex(1).print(buffer)
            is ServicesUnavailable -> HTFlex(2).print(buffer)
            is SignalLost -> HTFlex(3).print(buffer)
        }
    }

    object Parser : com.dranetec.sdk.android.types.Parser<DraneTecErrorLocation> {
        override fun parse(buffer: ByteBuffer): DraneTecErrorLocation {
            // Reads the tag from the buffer's current position, so tag 2 yields
            // ServicesUnavailable. Any value outside 0 to 3 throws, so a new case needs a branch
            // here as well as in byteCount and print.
            return when (HTFlex.Parser.parse(buffer).value) {
                0 -> Mocked
                1 -> ServicesDisabled
                2 -> ServicesUnavailable
                3 -> SignalLost
                else -> throw UnsupportedOperationException("Unknown tag for DraneTecErrorLocation")
            }
        }
    }
}
