/*
 * Wraps a UUID as a typed call id whose wire form is exactly the UUID's bytes, so sizing, writing
 * and parsing all delegate to rawValue with no prefix.
 */
package com.dranetec.sdk.android.types

import java.nio.ByteBuffer

/** Id for external calls to the SDK. */
@JvmInline
value class ExternalCallId(val rawValue: HTUUID) : HTPrintable {

    override fun byteCount(): Int {
        return rawValue.byteCount()
    }

    override fun print(buffer: ByteBuffer) {
        rawValue.print(buffer)
    }

    object Parser : com.dranetec.sdk.android.types.Parser<ExternalCallId> {
        override fun parse(buffer: ByteBuffer) = ExternalCallId(
            HTUUID.Parser.parse(buffer)
        )
    }
}
