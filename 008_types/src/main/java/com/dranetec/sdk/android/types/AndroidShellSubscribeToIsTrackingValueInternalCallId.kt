/*
 * Gives an HTByteArray its own identifier type. Parsing, sizing and printing each pass straight to
 * the wrapped array, so this type's encoding is exactly the array's encoding.
 */
package com.dranetec.sdk.android.types

import java.nio.ByteBuffer

/**
 * Inline class, so the JVM can usually hold just the wrapped array instead of allocating a
 * separate wrapper object.
 */
@JvmInline
value class AndroidShellSubscribeToIsTrackingValueInternalCallId(
    val rawValue: HTByteArray
) : HTPrintable {

    object Parser : com.dranetec.sdk.android.types.Parser<AndroidShellSubscribeToIsTrackingValueInternalCallId> {
        override fun parse(buffer: ByteBuffer): AndroidShellSubscribeToIsTrackingValueInternalCallId {
            val rawValue: HTByteArray = run { HTByteArray.Parser.parse(buffer) }
            return AndroidShellSubscribeToIsTrackingValueInternalCallId(rawValue)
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
