/*
 * Encodes the notifications-permission error, whose only case, Denied, is written as HTFlex tag 0
 * with no payload; Parser accepts only tag 0.
 */
package com.dranetec.sdk.android.types

import java.nio.ByteBuffer

sealed class DraneTecErrorPermissionsNotifications : HTPrintable {
    object Denied : DraneTecErrorPermissionsNotifications()

    override fun byteCount(): Int {
        return when (this) {
            is Denied -> HTFlex(0).byteCount()
        }
    }

    override fun print(buffer: ByteBuffer) {
        when (this) {
            is Denied -> HTFlex(0).print(buffer)
        }
    }

    object Parser : com.dranetec.sdk.android.types.Parser<DraneTecErrorPermissionsNotifications> {
        override fun parse(buffer: ByteBuffer): DraneTecErrorPermissionsNotifications {
            // The tag is written and read even though only one case exists, and any tag other than
            // 0 throws.
            return when (HTFlex.Parser.parse(buffer).value) {
                0 -> Denied
                else -> throw UnsupportedOperationException("Unknown tag for DraneTecErrorPermissionsNotifications")
            }
        }
    }
}
