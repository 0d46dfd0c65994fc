/*
 * Gives an HTByteArray a distinct identifier type. Parsing, sizing and printing each delegate to
 * the wrapped array, so the bytes it writes are just the array's bytes.
 */
package com.dranetec.sdk.android.types

import java.nio.ByteBuffer

@JvmInline
value class AndroidShellSubscribeToScreenStatusIntentsInternalCallId(
    val rawValue: HTByteArray
) : HTPrintable {

    /**
     * A singleton that matches the generic Parser contract, so callers can use this type wherever
     * a Parser of it is expected.
     */
    object Parser : com.dranetec.sdk.android.types.Parser<AndroidShellSubscribeToScreenStatusIntentsInternalCallId> {
        override fun parse(buffer: ByteBuffer): AndroidShellSubscribeToScreenStatusIntentsInternalCallId {
            val rawValue: HTByteArray = run { HTByteArray.Parser.parse(buffer) }
            return AndroidShellSubscribeToScreenStatusIntentsInternalCallId(rawValue)
        }
    }

    override fun byteCount(): Int {
        var byteCount = 0
        byteCount += rawValue.byteCount()
        return byteCount
    }

    override fun print(buffer: ByteBuffer) {
        rawValue.print(buffer)
    }
}
