/*
 * Gives a byte-array call id its own Kotlin type. Its size, encoding and decoding all pass
 * straight through to the wrapped HTByteArray, with no tag or length of its own added.
 */
package com.dranetec.sdk.android.types

import java.nio.ByteBuffer

@JvmInline
value class AndroidShellSubscribeToStepsInternalCallId(val rawValue: HTByteArray) : HTPrintable {
    override fun byteCount(): Int = rawValue.byteCount()

    override fun print(buffer: ByteBuffer) {
        rawValue.print(buffer)
    }

    override fun toString(): String {
        return "AndroidShellSubscribeToStepsInternalCallId(rawValue=$rawValue)"
    }

    object Parser : com.dranetec.sdk.android.types.Parser<AndroidShellSubscribeToStepsInternalCallId> {
        /**
         * Reads from the buffer's current position with HTByteArray's parser, so it reverses
         * print.
         */
        override fun parse(buffer: ByteBuffer): AndroidShellSubscribeToStepsInternalCallId {
            return AndroidShellSubscribeToStepsInternalCallId(
                rawValue = HTByteArray.Parser.parse(buffer),
            )
        }
    }
}
