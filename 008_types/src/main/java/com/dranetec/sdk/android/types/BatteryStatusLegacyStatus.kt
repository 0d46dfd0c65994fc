/*
 * Gives a battery legacy status its own type over one HTInt, encoded with no extra bytes beyond
 * that HTInt.
 */
package com.dranetec.sdk.android.types

data class BatteryStatusLegacyStatus(val value: com.dranetec.sdk.android.types.HTInt) : com.dranetec.sdk.android.types.HTPrintable {

    override fun byteCount(): kotlin.Int = value.byteCount()

    override fun print(buffer: java.nio.ByteBuffer) {
        value.print(buffer)
    }

    internal object Parser : com.dranetec.sdk.android.types.Parser<BatteryStatusLegacyStatus> {
        override fun parse(buffer: java.nio.ByteBuffer): BatteryStatusLegacyStatus {
            // No tag precedes the value, so the caller must know that this field comes next.
            val value = com.dranetec.sdk.android.types.HTInt.Parser.parse(buffer)
            return BatteryStatusLegacyStatus(value)
        }
    }
}
