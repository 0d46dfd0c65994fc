/*
 * Wraps an HTByteArray as a separate call-identifier type whose size and encoding come entirely
 * from the wrapped array.
 */
package com.dranetec.sdk.android.types

import java.nio.ByteBuffer

@JvmInline
value class AndroidShellRemoveSubscribeToIsTrackingCallbackInternalCallId(val rawValue: HTByteArray) : HTPrintable {
    override fun byteCount(): Int = rawValue.byteCount()
    override fun print(buffer: ByteBuffer) = rawValue.print(buffer)

    override fun toString(): String =
        "AndroidShellRemoveSubscribeToIsTrackingCallbackInternalCallId(rawValue=$rawValue)"

    /**
     * The interface is named in full because a bare Parser here would mean this nested object.
     * parse reads one HTByteArray from the buffer and wraps it, as the counterpart of print.
     */
    object Parser : com.dranetec.sdk.android.types.Parser<AndroidShellRemoveSubscribeToIsTrackingCallbackInternalCallId> {
        override fun parse(buffer: ByteBuffer) =
            com.dranetec.sdk.android.types.AndroidShellRemoveSubscribeToIsTrackingCallbackInternalCallId(
                HTByteArray.Parser.parse(buffer)
            )
    }
}
