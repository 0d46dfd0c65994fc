/*
 * Gives one kind of call id, held as a byte array, its own type. Printing and parsing pass to
 * HTByteArray, so the encoded form is unchanged.
 */
package com.dranetec.sdk.android.types

import java.nio.ByteBuffer

@JvmInline
value class AndroidShellGetPushTokenInternalCallId(val rawValue: HTByteArray) : HTPrintable {
    override fun byteCount(): Int = rawValue.byteCount()

    override fun print(buffer: ByteBuffer) {
        rawValue.print(buffer)
    }

    /**
     * Mirrors print: it reads back one HTByteArray and wraps it without checking anything further.
     */
    object  Parser : com.dranetec.sdk.android.types.Parser<AndroidShellGetPushTokenInternalCallId> {
        override fun parse(buffer: ByteBuffer): AndroidShellGetPushTokenInternalCallId {
            return AndroidShellGetPushTokenInternalCallId (
                rawValue = HTByteArray.Parser.parse(buffer)
            )
        }
    }
}
