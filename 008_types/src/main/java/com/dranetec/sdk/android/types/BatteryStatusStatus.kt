/*
 * Wraps one HTInt as a distinct battery status type that encodes to the same bytes as the bare
 * HTInt.
 */
package com.dranetec.sdk.android.types

data class BatteryStatusStatus(val value: com.dranetec.sdk.android.types.HTInt) : com.dranetec.sdk.android.types.HTPrintable {

    override fun byteCount(): kotlin.Int = value.byteCount()

    override fun print(buffer: java.nio.ByteBuffer) {
        value.print(buffer)
    }

    /**
     * Internal, so only code in this module can parse it.
     */
    internal object Parser : com.dranetec.sdk.android.types.Parser<BatteryStatusStatus> {
        override fun parse(buffer: java.nio.ByteBuffer): BatteryStatusStatus {
            val value = com.dranetec.sdk.android.types.HTInt.Parser.parse(buffer)
            return BatteryStatusStatus(value)
        }
    }
}
