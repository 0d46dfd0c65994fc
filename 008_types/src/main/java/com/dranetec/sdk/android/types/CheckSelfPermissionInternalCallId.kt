/*
 * Wraps an HTByteArray as a distinct type. Sizing, writing and reading each pass straight to the
 * wrapped array, so the encoded form is exactly the bare array's bytes.
 */
package com.dranetec.sdk.android.types

import java.nio.ByteBuffer

@JvmInline
public value class CheckSelfPermissionInternalCallId(public val rawValue: HTByteArray) : HTPrintable {
  override fun toString(): String = "CheckSelfPermissionInternalCallId(rawValue=$rawValue)"

  override fun byteCount(): Int = rawValue.byteCount()

  override fun print(buffer: ByteBuffer) {
    rawValue.print(buffer)
  }

  public object Parser : com.dranetec.sdk.android.types.Parser<CheckSelfPermissionInternalCallId> {
    /**
     * Reads only the array, since the wrapper writes nothing of its own.
     */
    override fun parse(buffer: ByteBuffer): CheckSelfPermissionInternalCallId =
        CheckSelfPermissionInternalCallId(HTByteArray.Parser.parse(buffer))
  }
}
