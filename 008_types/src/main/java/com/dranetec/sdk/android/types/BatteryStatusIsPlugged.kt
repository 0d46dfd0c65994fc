/*
 * Stores the plugged state as an HTInt rather than a boolean. Parsing, sizing and printing all
 * pass directly to that integer, so the byte form is exactly the HTInt's.
 */
package com.dranetec.sdk.android.types

import java.nio.ByteBuffer

data class BatteryStatusIsPlugged(
    val value: HTInt
) : com.dranetec.sdk.android.types.HTPrintable {
    object Parser : com.dranetec.sdk.android.types.Parser<BatteryStatusIsPlugged> {
        override fun parse(buffer: ByteBuffer): BatteryStatusIsPlugged {
            return BatteryStatusIsPlugged(com.dranetec.sdk.android.types.HTInt.Parser.parse(buffer))
        }
    }
    override fun byteCount(): Int {
        return this.value.byteCount()
    }
    override fun print(buffer: ByteBuffer) {
        this.value.print(buffer)
    }
}
