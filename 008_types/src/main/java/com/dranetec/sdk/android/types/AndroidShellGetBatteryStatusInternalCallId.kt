/*
 * Typed id over an HTByteArray whose byteCount, print and Parser all defer to the wrapped bytes,
 * so it encodes exactly as a plain HTByteArray.
 */
package com.dranetec.sdk.android.types

import java.nio.ByteBuffer

@JvmInline
value class AndroidShellGetBatteryStatusInternalCallId(val rawValue: HTByteArray) :
    HTPrintable {
    override fun byteCount(): Int {
        return rawValue.byteCount()
    }

    override fun print(buffer: ByteBuffer) {
        rawValue.print(buffer)
    }

    /**
     * The type name is prefixed because ids of other calls holding the same bytes would otherwise
     * print identically.
     */
    override fun toString(): String {
        return "AndroidShellGetBatteryStatusInternalCallId(rawValue=$rawValue)"
    }

    object Parser : com.dranetec.sdk.android.types.Parser<AndroidShellGetBatteryStatusInternalCallId> {
        override fun parse(buffer: ByteBuffer): AndroidShellGetBatteryStatusInternalCallId {
            return AndroidShellGetBatteryStatusInternalCallId(HTByteArray.Parser.parse(buffer))
        }
    }
}
