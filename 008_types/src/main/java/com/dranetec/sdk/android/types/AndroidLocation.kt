/*
 * Holds one Android location fix as 25 typed wrapper values and converts it to and from a binary
 * ByteBuffer layout. The nested Parser builds an instance by reading every field in declaration
 * order. byteCount adds up the sizes of the same fields, and print writes them in that same order.
 * Reading what print writes therefore depends on one shared field sequence: the constructor
 * parameters, the Parser arguments, the byteCount terms and the print calls must all list the
 * fields identically. Optional readings are wrapped in HTOptional, and each one is read through an
 * HTOptional.Parser built around the parser for its inner type.
 */
package com.dranetec.sdk.android.types

import java.nio.ByteBuffer

/**
 * A new or reordered field has to change in four places at the same position: here, in
 * Parser.parse, in byteCount and in print. If any of them differs, parsed values shift onto the
 * wrong properties.
 */
data class AndroidLocation(
    val accuracy: HTFloat,
    val altitude: HTDouble,
    val bearing: HTFloat,
    val bearingAccuracyDegrees: HTOptional<HTFloat>,
    val elapsedRealtimeAgeMillis: HTOptional<HTLong>,
    val elapsedRealtimeMillis: HTOptional<HTLong>,
    val elapsedRealtimeNanos: HTLong,
    val elapsedRealtimeUncertaintyNanos: HTOptional<HTDouble>,
    val hasAccuracy: HTBoolean,
    val hasAltitude: HTBoolean,
    val hasBearing: HTBoolean,
    val hasBearingAccuracy: HTOptional<HTBoolean>,
    val hasElapsedRealtimeUncertaintyNanos: HTOptional<HTBoolean>,
    val hasSpeed: HTBoolean,
    val hasSpeedAccuracy: HTOptional<HTBoolean>,
    val hasVerticalAccuracy: HTOptional<HTBoolean>,
    val latitude: HTDouble,
    val longitude: HTDouble,
    val provider: HTOptional<HTString>,
    val speed: HTFloat,
    val speedAccuracyMetersPerSecond: HTOptional<HTFloat>,
    val time: HTLong,
    val verticalAccuracyMeters: HTOptional<HTFloat>,
    val complete: HTOptional<HTBoolean>,
    val mocked: HTBoolean
) : HTPrintable {

    /**
     * parse has no separators or tags to go by, so each field parser must leave the buffer exactly
     * where the next field starts.
     */
    object Parser : com.dranetec.sdk.android.types.Parser<AndroidLocation> {

        // Reads the fields in the same order that print() writes them.
        override fun parse(buffer: ByteBuffer): AndroidLocation {
            // The arguments are positional, so the compiler catches only type mismatches. Swapping
            // the two HTDouble reads for latitude and longitude would still compile but would
            // exchange the coordinates.
            return AndroidLocation(
                HTFloat.Parser.parse(buffer),
                HTDouble.Parser.parse(buffer),
                HTFloat.Parser.parse(buffer),
                HTOptional.Parser(HTFloat.Parser).parse(buffer),
                HTOptional.Parser(HTLong.Parser).parse(buffer),
                HTOptional.Parser(HTLong.Parser).parse(buffer),
                HTLong.Parser.parse(buffer),
                HTOptional.Parser(HTDouble.Parser).parse(buffer),
                HTBoolean.Parser.parse(buffer),
                HTBoolean.Parser.parse(buffer),
                HTBoolean.Parser.parse(buffer),
                HTOptional.Parser(HTBoolean.Parser).parse(buffer),
                HTOptional.Parser(HTBoolean.Parser).parse(buffer),
                HTBoolean.Parser.parse(buffer),
                HTOptional.Parser(HTBoolean.Parser).parse(buffer),
                HTOptional.Parser(HTBoolean.Parser).parse(buffer),
                HTDouble.Parser.parse(buffer),
                HTDouble.Parser.parse(buffer),
                HTOptional.Parser(HTString.Parser).parse(buffer),
                HTFloat.Parser.parse(buffer),
                HTOptional.Parser(HTFloat.Parser).parse(buffer),
                HTLong.Parser.parse(buffer),
                HTOptional.Parser(HTFloat.Parser).parse(buffer),
                HTOptional.Parser(HTBoolean.Parser).parse(buffer),
                HTBoolean.Parser.parse(buffer)
            )
        }
    }

    /**
     * Adds the counts of the same 25 fields that print writes, grouped in print order, so the
     * total covers every value print emits.
     */
    override fun byteCount(): Int {
        return accuracy.byteCount() + altitude.byteCount() + bearing.byteCount() + bearingAccuracyDegrees.byteCount() +
            elapsedRealtimeAgeMillis.byteCount() + elapsedRealtimeMillis.byteCount() + elapsedRealtimeNanos.byteCount() + elapsedRealtimeUncertaintyNanos.byteCount() +
            hasAccuracy.byteCount() + hasAltitude.byteCount() + hasBearing.byteCount() + hasBearingAccuracy.byteCount() + hasElapsedRealtimeUncertaintyNanos.byteCount() + hasSpeed.byteCount() + hasSpeedAccuracy.byteCount() + hasVerticalAccuracy.byteCount() +
            latitude.byteCount() + longitude.byteCount() + provider.byteCount() + speed.byteCount() + speedAccuracyMetersPerSecond.byteCount() + time.byteCount() + verticalAccuracyMeters.byteCount() + complete.byteCount() + mocked.byteCount()
    }

    override fun print(buffer: ByteBuffer) {
        accuracy.print(buffer)
        altitude.print(buffer)
        bearing.print(buffer)
        bearingAccuracyDegrees.print(buffer)
        elapsedRealtimeAgeMillis.print(buffer)
        elapsedRealtimeMillis.print(buffer)
        elapsedRealtimeNanos.print(buffer)
        elapsedRealtimeUncertaintyNanos.print(buffer)
        hasAccuracy.print(buffer)
        hasAltitude.print(buffer)
        hasBearing.print(buffer)
        hasBearingAccuracy.print(buffer)
        hasElapsedRealtimeUncertaintyNanos.print(buffer)
        hasSpeed.print(buffer)
        hasSpeedAccuracy.print(buffer)
        hasVerticalAccuracy.print(buffer)
        latitude.print(buffer)
        longitude.print(buffer)
        provider.print(buffer)
        speed.print(buffer)
        speedAccuracyMetersPerSecond.print(buffer)
        time.print(buffer)
        verticalAccuracyMeters.print(buffer)
        complete.print(buffer)
        // mocked is the last field written, matching the final argument that Parser reads.
        mocked.print(buffer)
    }
}
