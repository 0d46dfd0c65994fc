/*
 * Wraps an HTByteArray as its own identifier type. The parser builds it from a buffer, and
 * byteCount and print hand the work back to the array.
 */
package com.dranetec.sdk.android.types

import java.nio.ByteBuffer

@JvmInline
value class AndroidShellSubscribeToOrdersValueInternalCallId(
    val rawValue: HTByteArray
) : HTPrintable {

    object Parser : com.dranetec.sdk.android.types.Parser<AndroidShellSubscribeToOrdersValueInternalCallId> {
        override fun parse(buffer: ByteBuffer): AndroidShellSubscribeToOrdersValueInternalCallId {
            val rawValue: HTByteArray = run { HTByteArray.Parser.parse(buffer) }
            return AndroidShellSubscribeToOrdersValueInternalCallId(rawValue)
        }
    }

    override fun byteCount(): Int {
        var byteCount = 0
        byteCount += rawValue.byteCount()
        return byteCount
    }

    /**
     * Writes only the wrapped array, adding no tag or length prefix of its own, so a reader needs
     * HTByteArray's parser.
     */
    override fun print(buffer: ByteBuffer) {
        rawValue.print(buffer)
    }
}
