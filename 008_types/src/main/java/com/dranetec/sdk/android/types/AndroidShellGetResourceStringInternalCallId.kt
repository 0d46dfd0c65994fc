/*
 * Wraps an HTByteArray so this call id has a type of its own. byteCount, print and Parser each
 * pass straight to the array, so the wire form matches a plain HTByteArray.
 */
package com.dranetec.sdk.android.types

import java.nio.ByteBuffer

@JvmInline
value class AndroidShellGetResourceStringInternalCallId(val rawValue: HTByteArray) : HTPrintable {
    override fun byteCount(): Int = rawValue.byteCount()

    override fun print(buffer: ByteBuffer) {
        rawValue.print(buffer)
    }

    /**
     * Builds the id only from what HTByteArray.Parser returns.
     */
    object  Parser : com.dranetec.sdk.android.types.Parser<AndroidShellGetResourceStringInternalCallId> {
        override fun parse(buffer: ByteBuffer): AndroidShellGetResourceStringInternalCallId {
            return AndroidShellGetResourceStringInternalCallId (
                rawValue = HTByteArray.Parser.parse(buffer)
            )
        }
    }
}
