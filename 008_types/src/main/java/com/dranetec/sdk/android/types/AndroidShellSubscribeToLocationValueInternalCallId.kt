/*
 * Gives an HTByteArray its own identifier type, so it cannot be mixed up with other byte arrays.
 * Reading, sizing and writing all go through the wrapped array.
 */
package com.dranetec.sdk.android.types

import java.nio.ByteBuffer

@JvmInline
value class AndroidShellSubscribeToLocationValueInternalCallId(
    val rawValue: HTByteArray
) : HTPrintable {

    object Parser : com.dranetec.sdk.android.types.Parser<AndroidShellSubscribeToLocationValueInternalCallId> {
        override fun parse(buffer: ByteBuffer): AndroidShellSubscribeToLocationValueInternalCallId {
            // The buffer is handed to HTByteArray's parser and the value it returns is wrapped as
            // is, with no checks of its own.
            val rawValue: HTByteArray = run { HTByteArray.Parser.parse(buffer) }
            return AndroidShellSubscribeToLocationValueInternalCallId(rawValue)
        }
    }

    override fun byteCount(): Int {
        var byteCount = 0
        byteCount += rawValue.byteCount()
        return byteCount
    }

    override fun print(buffer: ByteBuffer) {
        rawValue.print(buffer)
    }
}
