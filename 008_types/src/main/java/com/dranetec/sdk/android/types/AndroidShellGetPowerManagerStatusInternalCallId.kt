/*
 * Wraps an HTByteArray as a distinct call-id type. Because it is a @JvmInline value class, it
 * costs little at runtime, and its size, output and parsing all pass straight to the array.
 */
package com.dranetec.sdk.android.types

import java.nio.ByteBuffer

@JvmInline
value class AndroidShellGetPowerManagerStatusInternalCallId(val rawValue: HTByteArray) : HTPrintable {
    override fun byteCount(): Int = rawValue.byteCount()

    override fun print(buffer: ByteBuffer) {
        rawValue.print(buffer)
    }

    /**
     * Reads only an HTByteArray and adds no header check, so any input that parser accepts becomes
     * this id.
     */
    object  Parser : com.dranetec.sdk.android.types.Parser<AndroidShellGetPowerManagerStatusInternalCallId> {
        override fun parse(buffer: ByteBuffer): AndroidShellGetPowerManagerStatusInternalCallId {
            return AndroidShellGetPowerManagerStatusInternalCallId (
                rawValue = HTByteArray.Parser.parse(buffer)
            )
        }
    }
}
