/*
 * Maps the four location priority choices to HTFlex tags for writing and reading: HighAccuracy is
 * 1, BalancedPowerAccuracy 0, LowPower 2 and Passive 3. byteCount returns the size of the same tag
 * that print writes.
 */
package com.dranetec.sdk.android.types

import java.nio.ByteBuffer

sealed class AndroidLocationRequestPriority : HTPrintable {
  object HighAccuracy : AndroidLocationRequestPriority()
  object BalancedPowerAccuracy : AndroidLocationRequestPriority()
  object LowPower : AndroidLocationRequestPriority()
  object Passive : AndroidLocationRequestPriority()

  override fun byteCount(): Int = when(this) {
    is HighAccuracy -> HTFlex(1).byteCount()
    is BalancedPowerAccuracy -> HTFlex(0).byteCount()
    is LowPower -> HTFlex(2).byteCount()
    is Passive -> HTFlex(3).byteCount()
  }

  /**
   * Writes only the tag. The mappings here, in byteCount and in Parser must change together, or a
   * round trip decodes a different priority.
   */
  override fun print(buffer: ByteBuffer) {
    when(this) {
      is HighAccuracy -> HTFlex(1).print(buffer)
      is BalancedPowerAccuracy -> HTFlex(0).print(buffer)
      is LowPower -> HTFlex(2).print(buffer)
      is Passive -> HTFlex(3).print(buffer)
    }
  }

  object Parser : com.dranetec.sdk.android.types.Parser<AndroidLocationRequestPriority> {
    override fun parse(buffer: ByteBuffer): AndroidLocationRequestPriority {
      // A decoded tag outside 0 to 3 throws UnsupportedOperationException.
      return when(HTFlex.Parser.parse(buffer)) {
        HTFlex(1) -> HighAccuracy
        HTFlex(0) -> BalancedPowerAccuracy
        HTFlex(2) -> LowPower
        HTFlex(3) -> Passive

        else -> throw UnsupportedOperationException("Unknown tag for AndroidLocationRequestPriority")
      }
    }
  }
}
