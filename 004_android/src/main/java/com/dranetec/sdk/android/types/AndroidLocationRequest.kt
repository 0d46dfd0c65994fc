/*
 * Holds a location request's ten settings and converts them to and from a ByteBuffer. Parser reads
 * the fields in declaration order, print writes them in that same order, and byteCount adds up the
 * fields' own sizes. Only intervalMillis is a plain HTLong; every other field is wrapped in
 * HTOptional.
 */
package com.dranetec.sdk.android.types

import java.nio.ByteBuffer

/**
 * The constructor is private, so outside code cannot call it and gets instances from Parser
 * instead.
 */
data class AndroidLocationRequest private constructor(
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
    object Parser : com.dranetec.sdk.android.types.Parser<AndroidLocationRequest> {
        override fun parse(buffer: ByteBuffer): AndroidLocationRequest {
            // Arguments are evaluated left to right, and each parse reads from the buffer's
            // current position, so this order must match print; swapping two would hand bytes to
            // the wrong fields.
            return AndroidLocationRequest(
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

    /**
     * Sums the same ten fields that print writes; a field added to print must also be added here
     * or the two will disagree.
     */
    override fun byteCount(): Int {
        return durationMillis.byteCount() +
                granularity.byteCount() +
                intervalMillis.byteCount() +
                maxUpdateAgeMillis.byteCount() +
                maxUpdateDelayMillis.byteCount() +
                maxUpdates.byteCount() +
                minUpdateDistanceMeters.byteCount() +
                minUpdateIntervalMillis.byteCount() +
                priority.byteCount() +
                waitForAccurateLocation.byteCount()
    }

    /**
     * The order must stay identical to Parser.parse, or reading the bytes back shifts every later
     * field.
     */
    override fun print(buffer: ByteBuffer) {
        durationMillis.print(buffer)
        granularity.print(buffer)
        intervalMillis.print(buffer)
        maxUpdateAgeMillis.print(buffer)
        maxUpdateDelayMillis.print(buffer)
        maxUpdates.print(buffer)
        minUpdateDistanceMeters.print(buffer)
        minUpdateIntervalMillis.print(buffer)
        priority.print(buffer)
        waitForAccurateLocation.print(buffer)
    }
}
