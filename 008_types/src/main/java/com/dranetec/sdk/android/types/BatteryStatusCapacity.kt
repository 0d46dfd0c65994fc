/*
 * Wraps a single HTInt as the capacity value. Parsing, sizing and printing all pass straight to
 * that integer, so this type's byte form is exactly the HTInt's.
 */
package com.dranetec.sdk.android.types

import java.nio.ByteBuffer

data class BatteryStatusCapacity(
    val value: HTInt
) : com.dranetec.sdk.android.types.HTPrintable {
    object Parser : com.dranetec.sdk.android.types.Parser<BatteryStatusCapacity> {
        override fun parse(buffer: ByteBuffer): BatteryStatusCapacity {
            return BatteryStatusCapacity(com.dranetec.sdk.android.types.HTInt.Parser.parse(buffer))
        }
    }
    override fun byteCount(): Int {
        return this.value.byteCount()
    }
    override fun print(buffer: ByteBuffer) {
        this.value.print(buffer)
    }
}
