/*
 * Wraps a byte array as a separate call ID type; print, byteCount and parsing all pass straight
 * through to HTByteArray.
 */
package com.dranetec.sdk.android.types

import java.nio.ByteBuffer

import kotlin.jvm.JvmInline

/**
 * Because it is inline, the value is usually held at runtime as the bare HTByteArray.
 */
@JvmInline
value class AndroidShellSubscribeToErrorsValueInternalCallId(
    val rawValue: HTByteArray,
) : HTPrintable {
    override fun print(buffer: ByteBuffer) = rawValue.print(buffer)
    override fun byteCount() = rawValue.byteCount()
    object Parser : com.dranetec.sdk.android.types.Parser<AndroidShellSubscribeToErrorsValueInternalCallId> {
        override fun parse(buffer: ByteBuffer) =
            AndroidShellSubscribeToErrorsValueInternalCallId(HTByteArray.Parser.parse(buffer))
    }
}
