/*
 * Serializes a sensor reading as its five fields written back to back in a fixed order, with no
 * header or field tags. byteCount, print and Parser must list the fields in the same sequence, so
 * adding or reordering a field means changing all three together.
 */
package com.dranetec.sdk.android.types

import java.nio.ByteBuffer

data class HTSensorEvent(
    val accuracy: HTInt,
    val firstEventAfterDiscontinuity: HTOptional<HTBoolean>,
    val sensorType: HTInt,
    val timestamp: HTLong,
    val values: HTList<HTFloat>,
) : HTPrintable {
    override fun byteCount(): Int =
        accuracy.byteCount() +
            firstEventAfterDiscontinuity.byteCount() +
            sensorType.byteCount() +
            timestamp.byteCount() +
            values.byteCount()

    override fun print(buffer: ByteBuffer) {
        accuracy.print(buffer)
        firstEventAfterDiscontinuity.print(buffer)
        sensorType.print(buffer)
        timestamp.print(buffer)
        values.print(buffer)
    }

    object Parser : com.dranetec.sdk.android.types.Parser<HTSensorEvent> {
        /**
         * Kotlin evaluates named arguments in the order they are written, so this listing order is
         * the read order from the buffer.
         */
        override fun parse(buffer: ByteBuffer): HTSensorEvent = HTSensorEvent(
            accuracy = HTInt.Parser.parse(buffer),
            firstEventAfterDiscontinuity = HTOptional.Parser(HTBoolean.Parser).parse(buffer),
            sensorType = HTInt.Parser.parse(buffer),
            timestamp = HTLong.Parser.parse(buffer),
            values = HTList.Parser(HTFloat.Parser).parse(buffer),
        )
    }
}
