/*
 * Keeps an HTByteArray as a typed id for remove-locate-callback calls, so it cannot be mixed up
 * with other call ids at compile time. Because of @JvmInline, the runtime usually holds the bare
 * HTByteArray, and every operation defers to it.
 */
package com.dranetec.sdk.android.types

import java.nio.ByteBuffer

@JvmInline
value class AndroidShellRemoveLocateCallbackInternalCallId(val rawValue: HTByteArray) : HTPrintable {
    object Parser
        : com.dranetec.sdk.android.types.Parser<AndroidShellRemoveLocateCallbackInternalCallId> {
        override fun parse(buffer: ByteBuffer): AndroidShellRemoveLocateCallbackInternalCallId {
            return AndroidShellRemoveLocateCallbackInternalCallId(
                HTByteArray.Parser.parse(
                    buffer = buffer,
                ),
            )
        }
    }

    /**
     * Nothing is added around the raw value, so this returns the inner array's count as is.
     */
    override fun byteCount(): Int {
        val rawValueByteCount = rawValue.byteCount()
        return rawValueByteCount
    }

    override fun print(buffer: ByteBuffer) {
        rawValue.print(
            buffer = buffer,
        )
    }
}
