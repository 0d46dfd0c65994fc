/*
 * Encodes each error case as an HTFlex tag from 0 to 4, followed, for Location and Permissions
 * only, by the wrapped value's own encoding. byteCount, print and Parser.parse must use the same
 * tag numbers and the same tag-then-payload order, so a new case needs matching branches in all
 * three. Reading takes the tag first and then the payload, in the order print wrote them.
 */
package com.dranetec.sdk.android.types

import java.nio.ByteBuffer

sealed class DraneTecError : HTPrintable {
    object BlockedFromRunning : DraneTecError()

    object InvalidPublishableKey : DraneTecError()

    object NoExemptionFromBackgroundStartRestrictions : DraneTecError()

    data class Location(val draneTecErrorLocation: DraneTecErrorLocation) : DraneTecError()

    data class Permissions(val draneTecErrorPermission: DraneTecErrorPermission) : DraneTecError()

    /**
     * The size is the tag's encoded length plus, for the two wrapping cases, the wrapped value's
     * length; the three object cases add nothing after the tag.
     */
    override fun byteCount(): Int = when (this) {
        is BlockedFromRunning -> HTFlex(value = 0u).byteCount()
        is InvalidPublishableKey -> HTFlex(value = 1u).byteCount()
        is NoExemptionFromBackgroundStartRestrictions -> HTFlex(value = 2u).byteCount()
        is Location -> HTFlex(value = 3u).byteCount() + draneTecErrorLocation.byteCount()
        is Permissions -> HTFlex(value = 4u).byteCount() + draneTecErrorPermission.byteCount()
    }

    override fun print(buffer: ByteBuffer) {
        when (this) {
            is BlockedFromRunning -> HTFlex(value = 0u).print(buffer = buffer)
            is InvalidPublishableKey -> HTFlex(value = 1u).print(buffer = buffer)
            is NoExemptionFromBackgroundStartRestrictions -> HTFlex(value = 2u).print(buffer = buffer)
            is Location -> {
                HTFlex(value = 3u).print(buffer = buffer)
                draneTecErrorLocation.print(buffer = buffer)
            }
            is Permissions -> {
                HTFlex(value = 4u).print(buffer = buffer)
                draneTecErrorPermission.print(buffer = buffer)
            }
        }
    }

    object Parser : com.dranetec.sdk.android.types.Parser<DraneTecError> {
        /**
         * The payload parser is chosen only after the tag is read, and any tag outside 0 to 4
         * throws UnsupportedOperationException.
         */
        override fun parse(buffer: ByteBuffer): DraneTecError = when (HTFlex.Parser.parse(buffer = buffer).rawValue) {
            0u -> BlockedFromRunning
            1u -> InvalidPublishableKey
            2u -> NoExemptionFromBackgroundStartRestrictions
            3u -> Location(draneTecErrorLocation = DraneTecErrorLocation.Parser.parse(buffer = buffer))
            4u -> Permissions(draneTecErrorPermission = DraneTecErrorPermission.Parser.parse(buffer = buffer))
            else -> throw UnsupportedOperationException("Unknown tag for DraneTecError")
        }
    }
}
