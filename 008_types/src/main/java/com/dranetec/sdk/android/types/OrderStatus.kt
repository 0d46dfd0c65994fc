/*
 * Encodes a three-case status as an HTFlex tag: 0 for ClockIn, 1 for ClockOut and 2 for Custom.
 * Only Custom writes a string after its tag.
 */
package com.dranetec.sdk.android.types

import java.nio.ByteBuffer

sealed class OrderStatus : HTPrintable {
  object ClockIn : OrderStatus()

  object ClockOut : OrderStatus()

  data class Custom(val hTString: HTString) : OrderStatus()

  /**
   * byteCount must agree with print, so Custom adds the string's size to the tag's size.
   */
  override fun byteCount(): Int =
      when (this) {
        is ClockIn -> HTFlex(0u).byteCount()
        is ClockOut -> HTFlex(1u).byteCount()
        is Custom -> HTFlex(2u).byteCount() + this.hTString.byteCount()
      }

  override fun print(buffer: ByteBuffer) {
    when (this) {
      is ClockIn -> HTFlex(0u).print(buffer)
      is ClockOut -> HTFlex(1u).print(buffer)
      is Custom -> {
        HTFlex(2u).print(buffer)
        this.hTString.print(buffer)
      }
    }
  }

  object Parser : com.dranetec.sdk.android.types.Parser<OrderStatus> {
    override fun parse(buffer: ByteBuffer): OrderStatus =
        when (HTFlex.Parser.parse(buffer).mark) {
          0u -> ClockIn
          1u -> ClockOut
          2u -> Custom(HTString.Parser.parse(buffer))
          else -> throw UnsupportedOperationException("Unknown tag for OrderStatus")
        }
  }
}
