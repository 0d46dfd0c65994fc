/*
 * Holds a timestamp and eight confidence readings, each optional, and converts them to and from a
 * ByteBuffer. Parsing, size counting and printing all walk the nine fields in one fixed order,
 * from receivedAt to walkingConfidence. Because of that shared order, a buffer written by print
 * parses back into the same field values. This holds only while all three methods keep the fields
 * in that order.
 */
package com.dranetec.sdk.android.types

import java.nio.ByteBuffer

data class HTActivityInfo(
    val receivedAt: HTOptional<HTLong>,
    val inVehicleConfidence: HTOptional<HTInt>,
    val onBicycleConfidence: HTOptional<HTInt>,
    val onFootConfidence: HTOptional<HTInt>,
    val runningConfidence: HTOptional<HTInt>,
    val stillConfidence: HTOptional<HTInt>,
    val tiltingConfidence: HTOptional<HTInt>,
    val unknownConfidence: HTOptional<HTInt>,
    val walkingConfidence: HTOptional<HTInt>
) : HTPrintable {

    object Parser : com.dranetec.sdk.android.types.Parser<HTActivityInfo> {
        /**
         * Each field is read straight after the previous one from the buffer. Swapping two lines
         * here without the same swap in print would shift every later value into the wrong field.
         */
        override fun parse(buffer: ByteBuffer): HTActivityInfo {
            val receivedAt = HTOptional.Parser(HTLong.Parser).parse(buffer)
            val inVehicleConfidence = HTOptional.Parser(HTInt.Parser).parse(buffer)
            val onBicycleConfidence = HTOptional.Parser(HTInt.Parser).parse(buffer)
            val onFootConfidence = HTOptional.Parser(HTInt.Parser).parse(buffer)
            val runningConfidence = HTOptional.Parser(HTInt.Parser).parse(buffer)
            val stillConfidence = HTOptional.Parser(HTInt.Parser).parse(buffer)
            val tiltingConfidence = HTOptional.Parser(HTInt.Parser).parse(buffer)
            val unknownConfidence = HTOptional.Parser(HTInt.Parser).parse(buffer)
            val walkingConfidence = HTOptional.Parser(HTInt.Parser).parse(buffer)
            return HTActivityInfo(
                receivedAt,
                inVehicleConfidence,
                onBicycleConfidence,
                onFootConfidence,
                runningConfidence,
                stillConfidence,
                tiltingConfidence,
                unknownConfidence,
                walkingConfidence
            )
        }
    }

    /**
     * The size is the plain sum of the nine fields' own sizes, with nothing added for a header or
     * field count. This matches print, which writes only the fields.
     */
    override fun byteCount(): Int {
        return (
                receivedAt.byteCount()
                        + inVehicleConfidence.byteCount()
                        + onBicycleConfidence.byteCount()
                        + onFootConfidence.byteCount()
                        + runningConfidence.byteCount()
                        + stillConfidence.byteCount()
                        + tiltingConfidence.byteCount()
                        + unknownConfidence.byteCount()
                        + walkingConfidence.byteCount()
                )
    }

    /**
     * Writes the fields back to back in the same order the parser reads them.
     */
    override fun print(buffer: ByteBuffer) {
        receivedAt.print(buffer)
        inVehicleConfidence.print(buffer)
        onBicycleConfidence.print(buffer)
        onFootConfidence.print(buffer)
        runningConfidence.print(buffer)
        stillConfidence.print(buffer)
        tiltingConfidence.print(buffer)
        unknownConfidence.print(buffer)
        walkingConfidence.print(buffer)
    }

}
