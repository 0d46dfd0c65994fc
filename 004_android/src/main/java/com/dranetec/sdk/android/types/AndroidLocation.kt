/*
 * Models a location fix made of many required and optional fields, and moves it through a
 * ByteBuffer. Parser reads the fields in constructor order, byteCount adds up each field's own
 * size, and print writes them in that same order. The three lists must stay aligned, because the
 * format carries no field names and values are matched by position alone.
 */
package com.dranetec.sdk.android.types

import java.nio.ByteBuffer

data class AndroidLocation(
    val accuracy: HTFloat,
    val altitude: HTDouble,
    val bearing: HTFloat,
    val bearingAccuracyDegrees: HTOptional<HTFloat>,
    val elapsedRealtimeAgeMillis: HTOptional<HTLong>,
    val elapsedRealtimeMillis: HTOptional<HTLong>,
    val elapsedRealtimeNanos: HTLong,
    val elapsedRealtimeUncertaintyNanos: HTOptional<HTDouble>,
    val latitude: HTDouble,
    val longitude: HTDouble,
    val provider: HTOptional<HTString>,
    val speed: HTFloat,
    val speedAccuracyMetersPerSecond: HTOptional<HTFloat>,
    val time: HTLong,
    val verticalAccuracyMeters: HTOptional<HTFloat>,
    val complete: HTOptional<HTBoolean>,
    val mocked: HTBoolean,
) :
    HTPrintable {

    object Parser : com.dranetec.sdk.android.types.Parser<AndroidLocation> {
        /**
         * Arguments are positional, so each read must match its constructor slot in both type and
         * order. For example, swapping the two HTDouble reads for latitude and longitude would
         * still parse without error but would exchange the two values.
         */
        override fun parse(buffer: ByteBuffer) = AndroidLocation(
            HTFloat.Parser.parse(buffer),
            HTDouble.Parser.parse(buffer),
            HTFloat.Parser.parse(buffer),
            HTOptional.Parser(HTFloat.Parser).parse(buffer),
            HTOptional.Parser(HTLong.Parser).parse(buffer),
            HTOptional.Parser(HTLong.Parser).parse(buffer),
            HTLong.Parser.parse(buffer),
            HTOptional.Parser(HTDouble.Parser).parse(buffer),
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

    /**
     * Adds each field's byteCount in the same order that print writes them. A field added here but
     * not to print, or added to print but not here, makes the count disagree with the bytes
     * written.
     */
    override fun byteCount(): Int {
        return accuracy.byteCount() +
                altitude.byteCount() +
                bearing.byteCount() +
                bearingAccuracyDegrees.byteCount() +
                elapsedRealtimeAgeMillis.byteCount() +
                elapsedRealtimeMillis.byteCount() +
                elapsedRealtimeNanos.byteCount() +
                elapsedRealtimeUncertaintyNanos.byteCount() +
                latitude.byteCount() +
                longitude.byteCount() +
                provider.byteCount() +
                speed.byteCount() +
                speedAccuracyMetersPerSecond.byteCount() +
                time.byteCount() +
                verticalAccuracyMeters.byteCount() +
                complete.byteCount() +
                mocked.byteCount()
    }

    /**
     * Each field writes itself into the shared buffer. This sequence sets the wire order, from
     * accuracy first to mocked last, and must match Parser.
     */
    override fun print(buffer: ByteBuffer) {
        accuracy.print(buffer)
        altitude.print(buffer)
        bearing.print(buffer)
        bearingAccuracyDegrees.print(buffer)
        elapsedRealtimeAgeMillis.print(buffer)
        elapsedRealtimeMillis.print(buffer)
        elapsedRealtimeNanos.print(buffer)
        elapsedRealtimeUncertaintyNanos.print(buffer)
        latitude.print(buffer)
        longitude.print(buffer)
        provider.print(buffer)
        speed.print(buffer)
        speedAccuracyMetersPerSecond.print(buffer)
        time.print(buffer)
        verticalAccuracyMeters.print(buffer)
        complete.print(buffer)
        mocked.print(buffer)
    }
}
