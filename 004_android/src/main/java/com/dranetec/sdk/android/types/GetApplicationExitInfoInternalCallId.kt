/*
 * Treats a byte array as an opaque call identifier whose wire form is exactly that array:
 * byteCount and print delegate to HTByteArray, and Parser reads one HTByteArray from the buffer
 * and wraps it.
 */
package com.dranetec.sdk.android.types

import java.nio.ByteBuffer

@JvmInline
internal value class GetApplicationExitInfoInternalCallId(
    val rawValue: HTByteArray
) : HTPrintable {
    override fun byteCount(): Int {
        return rawValue.byteCount()
    }

    override fun print(buffer: ByteBuffer) {
        rawValue.print(buffer = buffer)
    }

    object Parser : com.dranetec.sdk.android.types.Parser<GetApplicationExitInfoInternalCallId> {
        override fun parse(buffer: ByteBuffer): GetApplicationExitInfoInternalCallId {
            return GetApplicationExitInfoInternalCallId(
                rawValue = HTByteArray.Parser.parse(buffer = buffer)
            )
        }
    }
}
