/*
 * Encodes a geofence as its center coordinate followed directly by its radius. Sizing, writing and
 * reading all handle the two fields in that order.
 */
package com.dranetec.sdk.android.types

import java.nio.ByteBuffer

public data class CircularGeofence(public val center: Coordinate, public val radius: HTUInt) : HTPrintable {
  override fun byteCount(): Int = center.byteCount() + radius.byteCount()

  override fun print(buffer: ByteBuffer) {
    center.print(buffer)
    radius.print(buffer)
  }

  public object Parser : com.dranetec.sdk.android.types.Parser<CircularGeofence> {
    /**
     * Kotlin evaluates arguments left to right, so the center is read before the radius, matching
     * the order print writes them.
     */
    override fun parse(buffer: ByteBuffer): CircularGeofence =
        CircularGeofence(Coordinate.Parser.parse(buffer), HTUInt.Parser.parse(buffer))
  }
}
