/*
 * Wraps an HTByteArray call id in a distinct type. Printing, sizing and parsing all delegate to
 * the wrapped array, so the wire form is just those bytes.
 */
package com.dranetec.sdk.android.types

import java.nio.ByteBuffer

@JvmInline
value class AndroidShellUnsubscribeFromActivityInternalCallId(val rawValue: HTByteArray) : HTPrintable {
    /**
     * This size matches exactly what print writes, because print writes only the raw array.
     */
    override fun byteCount(): Int = rawValue.byteCount()

    override fun print(buffer: ByteBuffer) {
        rawValue.print(buffer)
    }

    override fun toString(): String {
        return "AndroidShellUnsubscribeFromActivityInternalCallId(rawValue=$rawValue)"
    }

    /**
     * Parsing advances the buffer by whatever HTByteArray.Parser consumes and wraps the result
     * unchanged.
     */
    object Parser : com.dranetec.sdk.android.types.Parser<AndroidShellUnsubscribeFromActivityInternalCallId> {
        override fun parse(buffer: ByteBuffer): AndroidShellUnsubscribeFromActivityInternalCallId {
            return AndroidShellUnsubscribeFromActivityInternalCallId(
                rawValue = HTByteArray.Parser.parse(buffer),
            )
        }
    }
}
