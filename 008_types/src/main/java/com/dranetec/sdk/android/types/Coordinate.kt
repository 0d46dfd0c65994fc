/*
 * Encodes a coordinate as two HTDouble values, lat then lon, with no separator. Its size is the
 * sum of theirs.
 */
package com.dranetec.sdk.android.types

import java.nio.ByteBuffer

public data class Coordinate(public val lat: HTDouble, public val lon: HTDouble) : HTPrintable {
  override fun byteCount(): Int = lat.byteCount() + lon.byteCount()

  override fun print(buffer: ByteBuffer) {
    lat.print(buffer)
    lon.print(buffer)
  }

  public object Parser : com.dranetec.sdk.android.types.Parser<Coordinate> {
    /**
     * The first double read becomes lat and the second lon. Swapping these calls would silently
     * transpose values written by print.
     */
    override fun parse(buffer: ByteBuffer): Coordinate =
        Coordinate(HTDouble.Parser.parse(buffer), HTDouble.Parser.parse(buffer))
  }
}
