/*
 * Encodes a ten-field location request to a ByteBuffer and decodes it back. byteCount sums each
 * field's encoded size, print writes the fields in declaration order, and Parser reads them in
 * that same order from the buffer's current position, so all three must list the fields
 * identically. Only intervalMillis is mandatory; every other field is wrapped in HTOptional.
 */
package com.dranetec.sdk.android.types

import java.nio.ByteBuffer

data class AndroidLocationRequest(
        val durationMillis: HTOptional<HTLong>,
        val granularity: HTOptional<AndroidLocationRequestGranularity>,
        val intervalMillis: HTLong,
        val maxUpdateAgeMillis: HTOptional<HTLong>,
        val maxUpdateDelayMillis: HTOptional<HTLong>,
        val maxUpdates: HTOptional<HTInt>,
        val minUpdateDistanceMeters: HTOptional<HTFloat>,
        val minUpdateIntervalMillis: HTOptional<HTLong>,
        val priority: HTOptional<AndroidLocationRequestPriority>,
        val waitForAccurateLocation: HTOptional<HTBoolean>
) : HTPrintable {
    override fun byteCount(): Int = durationMillis.byteCount() +
            granularity.byteCount() +
            intervalMillis.byteCount() +
            maxUpdateAgeMillis.byteCount() +
            maxUpdateDelayMillis.byteCount() +
            maxUpdates.byteCount() +
            minUpdateDistanceMeters.byteCount() +
            minUpdateIntervalMillis.byteCount() +
            priority.byteCount() +
            waitForAccurateLocation.byteCount()

    override fun print(buffer: ByteBuffer) {
        durationMillis.print(buffer)
        granularity.print(buffer)
        // intervalMillis is written as a bare HTLong, with no optional wrapper around it.
        intervalMillis.print(buffer)
        maxUpdateAgeMillis.print(buffer)
        maxUpdateDelayMillis.print(buffer)
        maxUpdates.print(buffer)
        minUpdateDistanceMeters.print(buffer)
        minUpdateIntervalMillis.print(buffer)
        priority.print(buffer)
        waitForAccurateLocation.print(buffer)
    }

    /**
     * Each constructor argument consumes its field from the buffer in turn, so the argument order
     * here is the order of the fields in the buffer.
     */
    object Parser : com.dranetec.sdk.android.types.Parser<AndroidLocationRequest> {
        override fun parse(buffer: ByteBuffer): AndroidLocationRequest = AndroidLocationRequest(
                HTOptional.Parser(HTLong.Parser).parse(buffer),
                HTOptional.Parser(AndroidLocationRequestGranularity.Parser).parse(buffer),
                HTLong.Parser.parse(buffer),
                HTOptional.Parser(HTLong.Parser).parse(buffer),
                HTOptional.Parser(HTLong.Parser).parse(buffer),
                HTOptional.Parser(HTInt.Parser).parse(buffer),
                HTOptional.Parser(HTFloat.Parser).parse(buffer),
                HTOptional.Parser(HTLong.Parser).parse(buffer),
                HTOptional.Parser(AndroidLocationRequestPriority.Parser).parse(buffer),
                HTOptional.Parser(HTBoolean.Parser).parse(buffer)
        )
    }
}
