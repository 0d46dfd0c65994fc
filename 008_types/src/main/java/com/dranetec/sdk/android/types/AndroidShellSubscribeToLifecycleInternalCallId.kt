/*
 * Wraps an HTByteArray as a separate identifier type that reads itself from a ByteBuffer and
 * writes itself to one, each step done by the wrapped array.
 */
package com.dranetec.sdk.android.types

import java.nio.ByteBuffer

@JvmInline
value class AndroidShellSubscribeToLifecycleInternalCallId(
    val rawValue: HTByteArray
) : HTPrintable {

    object Parser : com.dranetec.sdk.android.types.Parser<AndroidShellSubscribeToLifecycleInternalCallId> {
        override fun parse(buffer: ByteBuffer): AndroidShellSubscribeToLifecycleInternalCallId {
            val rawValue: HTByteArray = run { HTByteArray.Parser.parse(buffer) }
            return AndroidShellSubscribeToLifecycleInternalCallId(rawValue)
        }
    }

    /**
     * Starts at zero and adds only the array's count, so the size reported here is always the same
     * as the wrapped array's own.
     */
    override fun byteCount(): Int {
        var byteCount = 0
        byteCount += rawValue.byteCount()
        return byteCount
    }

    override fun print(buffer: ByteBuffer) {
        rawValue.print(buffer)
    }
}
