/*
 * Wraps an HTByteArray as a separate call-id type for locate-value calls. Parsing, sizing and
 * printing all go straight to the wrapped array, so the wire form of this id is the same as that
 * of its inner HTByteArray.
 */
package com.dranetec.sdk.android.types

import java.nio.ByteBuffer

@JvmInline
value class AndroidShellLocateValueInternalCallId(val rawValue: HTByteArray) : HTPrintable {
    object Parser : com.dranetec.sdk.android.types.Parser<AndroidShellLocateValueInternalCallId> {
        /**
         * Reads whatever HTByteArray.Parser reads from the buffer and only wraps the result in
         * this type.
         */
        override fun parse(buffer: ByteBuffer): AndroidShellLocateValueInternalCallId {
            return AndroidShellLocateValueInternalCallId(
                HTByteArray.Parser.parse(
                    buffer = buffer,
                ),
            )
        }
    }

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
