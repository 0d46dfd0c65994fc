/*
 * Gives an HTString its own type for device ids. Sizing, writing and reading pass straight to the
 * string, so the bytes match a bare HTString.
 */
package com.dranetec.sdk.android.types

import java.nio.ByteBuffer

@JvmInline
public value class DeviceIdString(public val rawValue: HTString) : HTPrintable {
  override fun toString(): String = "DeviceIdString(rawValue=$rawValue)"

  override fun byteCount(): Int = rawValue.byteCount()

  override fun print(buffer: ByteBuffer) {
    rawValue.print(buffer)
  }

  public object Parser : com.dranetec.sdk.android.types.Parser<DeviceIdString> {
    /**
     * Parsing reads only the string, because the wrapper adds no bytes.
     */
    override fun parse(buffer: ByteBuffer): DeviceIdString = DeviceIdString(HTString.Parser.parse(buffer))
  }
}
