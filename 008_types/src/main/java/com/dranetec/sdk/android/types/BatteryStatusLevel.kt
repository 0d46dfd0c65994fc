/*
 * Wraps one HTInt as a battery level whose encoded form is exactly that HTInt.
 */
package com.dranetec.sdk.android.types

data class BatteryStatusLevel(val value: com.dranetec.sdk.android.types.HTInt) : com.dranetec.sdk.android.types.HTPrintable {

    /**
     * Delegating keeps byteCount equal to what print writes.
     */
    override fun byteCount(): kotlin.Int = value.byteCount()

    override fun print(buffer: java.nio.ByteBuffer) {
        value.print(buffer)
    }

    internal object Parser : com.dranetec.sdk.android.types.Parser<BatteryStatusLevel> {
        override fun parse(buffer: java.nio.ByteBuffer): BatteryStatusLevel {
            // Adds no range checks, so any HTInt is accepted.
            val value = com.dranetec.sdk.android.types.HTInt.Parser.parse(buffer)
            return BatteryStatusLevel(value)
        }
    }
}
