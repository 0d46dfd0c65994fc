/*
 * Gives an HTString its own type. Its size, written form and parsed form are those of the string
 * alone, with nothing added around it.
 */
package com.dranetec.sdk.android.types

import java.nio.ByteBuffer

@JvmInline
public value class ClassName(public val rawValue: HTString) : HTPrintable {
  override fun toString(): String = "ClassName(rawValue=$rawValue)"

  override fun byteCount(): Int = rawValue.byteCount()

  override fun print(buffer: ByteBuffer) {
    rawValue.print(buffer)
  }

  public object Parser : com.dranetec.sdk.android.types.Parser<ClassName> {
    /**
     * Reads only the string, matching print.
     */
    override fun parse(buffer: ByteBuffer): ClassName = ClassName(HTString.Parser.parse(buffer))
  }
}
