/*
 * Reads and writes a location request whose four fields are each wrapped in HTOptional. Parse,
 * print and byteCount all delegate to those wrappers in one fixed field order. If that order
 * changes in one method but not the others, every later field is read from the wrong bytes.
 */
package com.dranetec.sdk.android.types

import java.nio.ByteBuffer

data class AndroidCurrentLocationRequest (
        val durationMillis: HTOptional<HTLong>,
        val granularity: HTOptional<AndroidLocationRequestGranularity>,
        val maxUpdateAgeMillis: HTOptional<HTLong>,
        val priority: HTOptional<AndroidLocationRequestPriority>
) : HTPrintable {

    object Parser : com.dranetec.sdk.android.types.Parser<AndroidCurrentLocationRequest> {
        override fun parse(buffer: ByteBuffer): AndroidCurrentLocationRequest {
            return AndroidCurrentLocationRequest(
                    HTOptional.Parser(HTLong.Parser).parse(buffer),
                    HTOptional.Parser(AndroidLocationRequestGranularity.Parser).parse(buffer),
                    HTOptional.Parser(HTLong.Parser).parse(buffer),
                    HTOptional.Parser(AndroidLocationRequestPriority.Parser).parse(buffer)
            )
        }
    }

    override fun print(buffer: ByteBuffer) {
        durationMillis.print(buffer)
        granularity.print(buffer)
        maxUpdateAgeMillis.print(buffer)
        priority.print(buffer)
    }

    override fun byteCount(): Int {
        return durationMillis.byteCount() +
                granularity.byteCount() +
                maxUpdateAgeMillis.byteCount() +
                priority.byteCount()
    }
}
