/*
 * Gives an HTByteArray its own id type: size, encoding and parsing all pass straight to the
 * wrapped bytes, while the compiler still keeps it apart from other ids built on the same bytes.
 */
package com.dranetec.sdk.android.types

import java.nio.ByteBuffer

@JvmInline
value class AndroidShellCreateNotificationChannelInternalCallId(val rawValue: HTByteArray) :
    HTPrintable {
    /**
     * No tag or length prefix is added around rawValue, so this equals the wrapped array's own
     * count.
     */
    override fun byteCount(): Int {
        return rawValue.byteCount()
    }

    override fun print(buffer: ByteBuffer) {
        rawValue.print(buffer)
    }

    override fun toString(): String {
        return "AndroidShellCreateNotificationChannelInternalCallId(rawValue=$rawValue)"
    }

    object Parser : com.dranetec.sdk.android.types.Parser<AndroidShellCreateNotificationChannelInternalCallId> {
        override fun parse(buffer: ByteBuffer): AndroidShellCreateNotificationChannelInternalCallId {
            return AndroidShellCreateNotificationChannelInternalCallId(
                HTByteArray.Parser.parse(
                    buffer
                )
            )
        }
    }
}
