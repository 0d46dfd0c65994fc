/*
 * Encodes the location-permission error as one of three payload-free cases, each written only as
 * an HTFlex tag. Denied is 0, InsufficientForBackground is 1 and ReducedAccuracy is 2. byteCount
 * and print use this same mapping, and Parser reverses it.
 */
package com.dranetec.sdk.android.types

import java.nio.ByteBuffer

sealed class DraneTecErrorPermissionsLocation : HTPrintable {
    object Denied : DraneTecErrorPermissionsLocation()

    object InsufficientForBackground : DraneTecErrorPermissionsLocation()

    object ReducedAccuracy : DraneTecErrorPermissionsLocation()

    override fun byteCount(): Int {
        return when (this) {
            is Denied -> HTFlex(0).byteCount()
            is InsufficientForBackground -> HTFlex(1).byteCount()
            is ReducedAccuracy -> HTFlex(2).byteCount()
        }
    }

    override fun print(buffer: ByteBuffer) {
        when (this) {
            is Denied -> HTFlex(0).print(buffer)
            is InsufficientForBackground -> HTFlex(1).print(buffer)
            is ReducedAccuracy -> HTFlex(2).print(buffer)
        }
    }

    object Parser : com.dranetec.sdk.android.types.Parser<DraneTecErrorPermissionsLocation> {
        override fun parse(buffer: ByteBuffer): DraneTecErrorPermissionsLocation {
            // Any tag other than 0, 1 or 2 throws, so the numbers here must stay in step with
            // those used in byteCount and print.
            return when (HTFlex.Parser.parse(buffer).value) {
                0 -> Denied
                1 -> InsufficientForBackground
                2 -> ReducedAccuracy
                else -> throw UnsupportedOperationException("Unknown tag for DraneTecErrorPermissionsLocation")
            }
        }
    }
}
