/*
 * Encodes a permission error as an HTFlex tag followed by a nested value. Tag 0 is followed by a
 * location-permission value and tag 1 by a notifications-permission value. byteCount adds the
 * tag's size to the payload's size, and print writes the two in that order. Parser reads the tag
 * first and then passes the same buffer to the payload's parser, which continues where the tag
 * ended.
 */
package com.dranetec.sdk.android.types

import java.nio.ByteBuffer

sealed class DraneTecErrorPermission : HTPrintable {
    data class Location(val draneTecErrorPermissionsLocation: DraneTecErrorPermissionsLocation) : DraneTecErrorPermission()

    data class Notifications(val draneTecErrorPermissionsNotifications: DraneTecErrorPermissionsNotifications) : DraneTecErrorPermission()

    override fun byteCount(): Int {
        return when (this) {
            is Location -> HTFlex(0).byteCount() + this.draneTecErrorPermissionsLocation.byteCount()
            is Notifications -> HTFlex(1).byteCount() + this.draneTecErrorPermissionsNotifications.byteCount()
        }
    }

    override fun print(buffer: ByteBuffer) {
        when (this) {
            is Location -> {
                // The tag must come before the payload, because Parser picks which payload parser
                // to run only after reading it.
                HTFlex(0).print(buffer)
                this.draneTecErrorPermissionsLocation.print(buffer)
            }
            is Notifications -> {
                HTFlex(1).print(buffer)
                this.draneTecErrorPermissionsNotifications.print(buffer)
            }
        }
    }

    object Parser : com.dranetec.sdk.android.types.Parser<DraneTecErrorPermission> {
        override fun parse(buffer: ByteBuffer): DraneTecErrorPermission {
            // A tag other than 0 or 1 throws before any payload bytes are read.
            return when (HTFlex.Parser.parse(buffer).value) {
                0 -> Location(DraneTecErrorPermissionsLocation.Parser.parse(buffer))
                1 -> Notifications(DraneTecErrorPermissionsNotifications.Parser.parse(buffer))
                else -> throw UnsupportedOperationException("Unknown tag for DraneTecErrorPermission")
            }
        }
    }
}
