/*
 * Wraps one HTInt as a battery scale, written and read as that HTInt alone, with no tag or length.
 */
package com.dranetec.sdk.android.types

data class BatteryStatusScale(val value: com.dranetec.sdk.android.types.HTInt) : com.dranetec.sdk.android.types.HTPrintable {

    override fun byteCount(): kotlin.Int = value.byteCount()

    override fun print(buffer: java.nio.ByteBuffer) {
        value.print(buffer)
    }

    internal object Parser : com.dranetec.sdk.android.types.Parser<BatteryStatusScale> {
        override fun parse(buffer: java.nio.ByteBuffer): BatteryStatusScale {
            // Any value the HTInt parser returns is accepted unchanged.
            val value = com.dranetec.sdk.android.types.HTInt.Parser.parse(buffer)
            return BatteryStatusScale(value)
        }
    }
}
