/*
 * Gives a byte array a dedicated call ID type, so mixing IDs fails to compile, yet the bytes
 * written and read match HTByteArray.
 */
package com.dranetec.sdk.android.types

import java.nio.ByteBuffer

import kotlin.jvm.JvmInline

@JvmInline
value class AndroidShellSubscribeToGpsProviderAvailabilityInternalCallId(
    val rawValue: HTByteArray,
) : HTPrintable {
    override fun print(buffer: ByteBuffer) = rawValue.print(buffer)
    override fun byteCount() = rawValue.byteCount()
    /**
     * Reads one HTByteArray and wraps it.
     */
    object Parser : com.dranetec.sdk.android.types.Parser<AndroidShellSubscribeToGpsProviderAvailabilityInternalCallId> {
        override fun parse(buffer: ByteBuffer) =
            AndroidShellSubscribeToGpsProviderAvailabilityInternalCallId(HTByteArray.Parser.parse(buffer))
    }
}
