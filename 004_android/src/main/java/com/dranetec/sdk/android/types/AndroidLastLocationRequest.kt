/*
 * Carries the two optional fields of a last-location request and moves them through a ByteBuffer,
 * with byteCount sizing what print writes.
 */
package com.dranetec.sdk.android.types

import java.nio.ByteBuffer

data class AndroidLastLocationRequest(
    val granularity: HTOptional<AndroidLocationRequestGranularity>,
    val maxUpdateAgeMillis: HTOptional<HTLong>
) : HTPrintable {
    object Parser : com.dranetec.sdk.android.types.Parser<AndroidLastLocationRequest> {
        /**
         * Reads granularity, then maxUpdateAgeMillis, and print must keep this order or a round
         * trip swaps the fields.
         */
        override fun parse(buffer: ByteBuffer) = AndroidLastLocationRequest(
            HTOptional.Parser(AndroidLocationRequestGranularity.Parser).parse(buffer),
            HTOptional.Parser(HTLong.Parser).parse(buffer)
        )

    }

    override fun byteCount(): Int =
        granularity.byteCount() +
                maxUpdateAgeMillis.byteCount()

    override fun print(buffer: ByteBuffer) {
        granularity.print(buffer)
        maxUpdateAgeMillis.print(buffer)
    }
}
