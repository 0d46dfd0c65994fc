/*
 * Ties a raw HTByteArray to this call-id type. The encoded form is only the array's own bytes,
 * because print and byteCount hand off to it and Parser rebuilds the wrapper from
 * HTByteArray.Parser.
 */
package com.dranetec.sdk.android.types

import java.nio.ByteBuffer

@JvmInline
value class AndroidShellUnsubscribeFromBatteryIntentsInternalCallId(val rawValue: HTByteArray) : HTPrintable {
    override fun byteCount(): Int = rawValue.byteCount()

    override fun print(buffer: ByteBuffer) {
        rawValue.print(buffer)
    }

    override fun toString(): String {
        return "AndroidShellUnsubscribeFromBatteryIntentsInternalCallId(rawValue=$rawValue)"
    }

    /**
     * No type marker is written or checked, so any encoded HTByteArray parses as this id.
     */
    object Parser : com.dranetec.sdk.android.types.Parser<AndroidShellUnsubscribeFromBatteryIntentsInternalCallId> {
        override fun parse(buffer: ByteBuffer): AndroidShellUnsubscribeFromBatteryIntentsInternalCallId {
            return AndroidShellUnsubscribeFromBatteryIntentsInternalCallId(
                rawValue = HTByteArray.Parser.parse(buffer),
            )
        }
    }
}
