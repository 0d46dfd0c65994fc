/*
 * Wraps a byte array as its own type with no extra framing. Parsing, size and printing all pass
 * straight through to the wrapped HTByteArray, so its encoded form is identical to that array's.
 */
package com.dranetec.sdk.android.types

import java.nio.ByteBuffer

@JvmInline
value class GetApplicationExitInfoInternalCallId(
    val rawValue: HTByteArray,
) : HTPrintable {
    object Parser : com.dranetec.sdk.android.types.Parser<GetApplicationExitInfoInternalCallId> {
        override fun parse(buffer: ByteBuffer): GetApplicationExitInfoInternalCallId =
            GetApplicationExitInfoInternalCallId(
                rawValue = HTByteArray.Parser.parse(buffer),
            )
    }

    override fun byteCount(): Int =
        rawValue.byteCount()

    override fun print(buffer: ByteBuffer) =
        rawValue.print(buffer)
}
