/*
 * Gives a GPS provider availability check's internal call id its own inline type over an
 * HTByteArray, encoded and parsed as that array alone.
 */
package com.dranetec.sdk.android.types

@kotlin.jvm.JvmInline
value class CheckGpsProviderAvailabilityInternalCallId(val rawValue: com.dranetec.sdk.android.types.HTByteArray) : com.dranetec.sdk.android.types.HTPrintable {

    override fun byteCount(): kotlin.Int = rawValue.byteCount()

    override fun print(buffer: java.nio.ByteBuffer) {
        rawValue.print(buffer)
    }

    internal object Parser : com.dranetec.sdk.android.types.Parser<CheckGpsProviderAvailabilityInternalCallId> {
        override fun parse(buffer: java.nio.ByteBuffer): CheckGpsProviderAvailabilityInternalCallId {
            // The id's length and contents come entirely from the HTByteArray parser, and none are
            // checked here.
            val rawValue = com.dranetec.sdk.android.types.HTByteArray.Parser.parse(buffer)
            return CheckGpsProviderAvailabilityInternalCallId(rawValue)
        }
    }
}
