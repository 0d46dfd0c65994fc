/*
 * Encodes a shift tracking mode as a single HTFlex tag with no payload: 0 is FullShift, 1 is
 * PreShift and 2 is OnShift.
 */
package com.dranetec.sdk.android.types

import java.nio.ByteBuffer

sealed class OrderTrackMode : HTPrintable {
  object FullShift : OrderTrackMode()

  object PreShift : OrderTrackMode()

  object OnShift : OrderTrackMode()

  /**
   * Each case's size is only its tag's size, so these tag numbers must match the ones in print and
   * Parser.
   */
  override fun byteCount(): Int =
      when (this) {
        is FullShift -> HTFlex(0u).byteCount()
        is PreShift -> HTFlex(1u).byteCount()
        is OnShift -> HTFlex(2u).byteCount()
      }

  override fun print(buffer: ByteBuffer) {
    when (this) {
      is FullShift -> HTFlex(0u).print(buffer)
      is PreShift -> HTFlex(1u).print(buffer)
      is OnShift -> HTFlex(2u).print(buffer)
    }
  }

  object Parser : com.dranetec.sdk.android.types.Parser<OrderTrackMode> {
    /**
     * Reads one tag. Any value outside 0 to 2, for example 3, throws
     * UnsupportedOperationException.
     */
    override fun parse(buffer: ByteBuffer): OrderTrackMode =
        when (HTFlex.Parser.parse(buffer).mark) {
          0u -> FullShift
          1u -> PreShift
          2u -> OnShift
          else -> throw UnsupportedOperationException("Unknown tag for OrderTrackMode")
        }
  }
}
