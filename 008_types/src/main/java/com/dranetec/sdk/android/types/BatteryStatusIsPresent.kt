/*
 * Stores presence as an HTBoolean, unlike the integer-backed sibling fields. Parsing, sizing and
 * printing all pass directly to that boolean, so the byte form is exactly the HTBoolean's.
 */
package com.dranetec.sdk.android.types

import java.nio.ByteBuffer

data class BatteryStatusIsPresent(
    val value: HTBoolean
) : com.dranetec.sdk.android.types.HTPrintable {
    object Parser : com.dranetec.sdk.android.types.Parser<BatteryStatusIsPresent> {
        override fun parse(buffer: ByteBuffer): BatteryStatusIsPresent {
            return BatteryStatusIsPresent(com.dranetec.sdk.android.types.HTBoolean.Parser.parse(buffer))
        }
    }
    override fun byteCount(): Int {
        return this.value.byteCount()
    }
    override fun print(buffer: ByteBuffer) {
        this.value.print(buffer)
    }
}
