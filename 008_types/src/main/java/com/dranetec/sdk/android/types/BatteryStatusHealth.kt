/*
 * Wraps a single HTInt as the health value. Parsing, sizing and printing all pass directly to that
 * integer, so this type's byte form is exactly the HTInt's.
 */
package com.dranetec.sdk.android.types

import java.nio.ByteBuffer

data class BatteryStatusHealth(
    val value: HTInt
) : com.dranetec.sdk.android.types.HTPrintable {
    object Parser : com.dranetec.sdk.android.types.Parser<BatteryStatusHealth> {
        override fun parse(buffer: ByteBuffer): BatteryStatusHealth {
            return BatteryStatusHealth(com.dranetec.sdk.android.types.HTInt.Parser.parse(buffer))
        }
    }
    override fun byteCount(): Int {
        return this.value.byteCount()
    }
    override fun print(buffer: ByteBuffer) {
        this.value.print(buffer)
    }
}
