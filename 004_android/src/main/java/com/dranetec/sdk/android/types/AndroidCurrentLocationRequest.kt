/*
 * Holds the four optional settings of a current-location request and converts them to and from a
 * ByteBuffer, with each field wrapped in HTOptional and handled in the fixed order duration,
 * granularity, max update age, priority.
 */
package com.dranetec.sdk.android.types

import java.nio.ByteBuffer

internal data class AndroidCurrentLocationRequest(val durationMillis: HTOptional<HTLong>,
val granularity: HTOptional<AndroidLocationRequestGranularity>,
val maxUpdateAgeMillis: HTOptional<HTLong>,
val priority: HTOptional<AndroidLocationRequestPriority>): HTPrintable {
    /**
     * The sum of each optional field's own byteCount, which matches exactly what print writes.
     */
    override fun byteCount(): Int = durationMillis.byteCount() +
    granularity.byteCount() +
    maxUpdateAgeMillis.byteCount() +
    priority.byteCount()

    override fun print(buffer: ByteBuffer) {
        durationMillis.print(buffer)
        granularity.print(buffer)
        maxUpdateAgeMillis.print(buffer)
        priority.print(buffer)
    }

    /**
     * Each field needs its own HTOptional.Parser built around the inner parser, and the calls must
     * run in the same order as print, because they read the buffer one after another.
     */
    object Parser : com.dranetec.sdk.android.types.Parser<AndroidCurrentLocationRequest> {
        override fun parse(buffer: ByteBuffer): AndroidCurrentLocationRequest =
        AndroidCurrentLocationRequest(
        durationMillis =
        HTOptional.Parser(HTLong.Parser).parse(buffer),
        granularity =
        HTOptional.Parser(AndroidLocationRequestGranularity.Parser).parse(buffer),
        maxUpdateAgeMillis =
        HTOptional.Parser(HTLong.Parser).parse(buffer),
        priority =
        HTOptional.Parser(AndroidLocationRequestPriority.Parser).parse(buffer),
        )
    }
}
