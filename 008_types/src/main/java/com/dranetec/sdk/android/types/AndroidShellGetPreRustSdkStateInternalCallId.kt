/*
 * Keeps a call id as an HTByteArray behind its own type. The id is written and read through the
 * array's own byteCount, print and Parser with nothing added.
 */
package com.dranetec.sdk.android.types

import java.nio.ByteBuffer

@JvmInline
value class AndroidShellGetPreRustSdkStateInternalCallId(val rawValue: HTByteArray) : HTPrintable {
    /**
     * Reports the wrapped array's size, since print adds no bytes of its own.
     */
    override fun byteCount(): Int = rawValue.byteCount()

    override fun print(buffer: ByteBuffer) {
        rawValue.print(buffer)
    }

    object  Parser : com.dranetec.sdk.android.types.Parser<AndroidShellGetPreRustSdkStateInternalCallId> {
        override fun parse(buffer: ByteBuffer): AndroidShellGetPreRustSdkStateInternalCallId {
            return AndroidShellGetPreRustSdkStateInternalCallId (
                rawValue = HTByteArray.Parser.parse(buffer)
            )
        }
    }
}
