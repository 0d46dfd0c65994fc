/*
 * Tags a byte-array call id with its own type so the compiler keeps it apart from similar ids.
 * Size, output and parsing all pass straight to HTByteArray.
 */
package com.dranetec.sdk.android.types

import java.nio.ByteBuffer

@JvmInline
value class AndroidShellGetResourceDrawableInternalCallId(val rawValue: HTByteArray) : HTPrintable {
    override fun byteCount(): Int = rawValue.byteCount()

    /**
     * Writes the wrapped array as is. Its byteCount is the array's own, with no extra bytes.
     */
    override fun print(buffer: ByteBuffer) {
        rawValue.print(buffer)
    }

    object  Parser : com.dranetec.sdk.android.types.Parser<AndroidShellGetResourceDrawableInternalCallId> {
        override fun parse(buffer: ByteBuffer): AndroidShellGetResourceDrawableInternalCallId {
            return AndroidShellGetResourceDrawableInternalCallId (
                rawValue = HTByteArray.Parser.parse(buffer)
            )
        }
    }
}
