/*
 * Gives an HTByteArray its own call-id type for system-features calls, adding no bytes of its own.
 * Parser builds one from a buffer through HTByteArray.Parser, and byteCount and print pass
 * straight to the wrapped array, so the encoded form is the inner array's.
 */
package com.dranetec.sdk.android.types

import java.nio.ByteBuffer

@JvmInline
value class AndroidShellGetSystemFeaturesInternalCallId(val rawValue: HTByteArray) : HTPrintable {
    object Parser
        : com.dranetec.sdk.android.types.Parser<AndroidShellGetSystemFeaturesInternalCallId> {
        override fun parse(buffer: ByteBuffer): AndroidShellGetSystemFeaturesInternalCallId {
            return AndroidShellGetSystemFeaturesInternalCallId(
                HTByteArray.Parser.parse(
                    buffer = buffer,
                ),
            )
        }
    }

    /**
     * The wrapper adds no framing, so the size reported is exactly the wrapped array's byteCount.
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
