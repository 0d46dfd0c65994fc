/*
 * Keeps an HTByteArray call id under a separate type. Its byte size, encoding and parsing simply
 * forward to the wrapped array, adding no framing.
 */
package com.dranetec.sdk.android.types

import java.nio.ByteBuffer

@JvmInline
value class AndroidShellUnsubscribeFromLifecycleInternalCallId(val rawValue: HTByteArray) : HTPrintable {
    override fun byteCount(): Int = rawValue.byteCount()

    /**
     * Writes the wrapped bytes only, which keeps the output length equal to byteCount.
     */
    override fun print(buffer: ByteBuffer) {
        rawValue.print(buffer)
    }

    override fun toString(): String {
        return "AndroidShellUnsubscribeFromLifecycleInternalCallId(rawValue=$rawValue)"
    }

    /**
     * The parser needs the buffer positioned at an encoded HTByteArray; it returns the wrapped
     * value as read.
     */
    object Parser : com.dranetec.sdk.android.types.Parser<AndroidShellUnsubscribeFromLifecycleInternalCallId> {
        override fun parse(buffer: ByteBuffer): AndroidShellUnsubscribeFromLifecycleInternalCallId {
            return AndroidShellUnsubscribeFromLifecycleInternalCallId(
                rawValue = HTByteArray.Parser.parse(buffer),
            )
        }
    }
}
