/*
 * Gives an HTByteArray a separate call-id type that adds no bytes of its own, so its encoding is
 * identical to the wrapped array's.
 */
package com.dranetec.sdk.android.types

import java.nio.ByteBuffer

@JvmInline
value class AndroidShellUnsubscribeFromStepsInternalCallId(
    val rawValue: HTByteArray
) : HTPrintable {
    /**
     * Both byteCount and print defer to rawValue, so the reported size always matches what print
     * writes.
     */
    override fun byteCount(): Int = rawValue.byteCount()

    override fun print(buffer: ByteBuffer) {
        rawValue.print(buffer)
    }

    object Parser : com.dranetec.sdk.android.types.Parser<AndroidShellUnsubscribeFromStepsInternalCallId> {
        override fun parse(buffer: ByteBuffer): AndroidShellUnsubscribeFromStepsInternalCallId {
            return AndroidShellUnsubscribeFromStepsInternalCallId(HTByteArray.Parser.parse(buffer))
        }
    }
}
