/*
 * Encodes the three location granularity choices as one HTFlex tag and decodes them back: Fine is
 * 1, Coarse 0 and PermissionLevel 2. byteCount, print and Parser share this mapping, so a value
 * that is printed and then parsed returns the same object.
 */
package com.dranetec.sdk.android.types

import java.nio.ByteBuffer

sealed class AndroidLocationRequestGranularity : HTPrintable {
  object Fine : AndroidLocationRequestGranularity()
  object Coarse : AndroidLocationRequestGranularity()
  object PermissionLevel : AndroidLocationRequestGranularity()

  override fun byteCount(): Int = when(this) {
    is Fine -> HTFlex(1).byteCount()
    is Coarse -> HTFlex(0).byteCount()
    is PermissionLevel -> HTFlex(2).byteCount()
  }

  override fun print(buffer: ByteBuffer) {
    when(this) {
      is Fine -> HTFlex(1).print(buffer)
      is Coarse -> HTFlex(0).print(buffer)
      is PermissionLevel -> HTFlex(2).print(buffer)
    }
  }

  object Parser : com.dranetec.sdk.android.types.Parser<AndroidLocationRequestGranularity> {
    override fun parse(buffer: ByteBuffer): AndroidLocationRequestGranularity {
      // Matches the decoded HTFlex by equality against the three known tags. Any other tag, such
      // as 3, throws instead of falling back to a default.
      return when(HTFlex.Parser.parse(buffer)) {
        HTFlex(1) -> Fine
        HTFlex(0) -> Coarse
        HTFlex(2) -> PermissionLevel

        else -> throw UnsupportedOperationException("Unknown tag for AndroidLocationRequestGranularity")
      }
    }
  }
}
