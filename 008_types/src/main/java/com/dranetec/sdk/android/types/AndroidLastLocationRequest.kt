/*
 * Encodes a last-location request of an optional granularity and an optional maximum update age:
 * byteCount sums both sizes, print writes granularity then age, and Parser reads them back in that
 * order.
 */
package com.dranetec.sdk.android.types

import java.nio.ByteBuffer

data class AndroidLastLocationRequest(
    val granularity: HTOptional<AndroidLocationRequestGranularity>,
    val maxUpdateAgeMillis: HTOptional<HTLong>
) : HTPrintable {
    override fun byteCount(): Int = granularity.byteCount() +
            maxUpdateAgeMillis.byteCount()

    override fun print(buffer: ByteBuffer) {
        granularity.print(buffer)
        maxUpdateAgeMillis.print(buffer)
    }

    object Parser : com.dranetec.sdk.android.types.Parser<AndroidLastLocationRequest> {
        /**
         * Both fields are read one after the other from the buffer's current position, so this
         * argument order must match print.
         */
        override fun parse(buffer: ByteBuffer): AndroidLastLocationRequest = AndroidLastLocationRequest(
                HTOptional.Parser(AndroidLocationRequestGranularity.Parser).parse(buffer),
                HTOptional.Parser(HTLong.Parser).parse(buffer)
        )
    }
}
