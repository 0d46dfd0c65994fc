/*
 * Holds device details and serializes them through the HTPrintable contract: byteCount sizes the
 * record, print writes each field in declaration order, and Parser reads the fields back in that
 * same order. The three orders must stay in step, because fields carry no tags and a reorder in
 * one would misread every later field.
 */
package com.dranetec.sdk.android.types

import java.nio.ByteBuffer

data class DeviceInfo(
    val androidId: HTOptional<HTString>,
    val hardware: HTOptional<HTString>,
    val manufacturer: HTOptional<HTString>,
    val model: HTOptional<HTString>,
    val networkOperatorName: HTOptional<HTString>,
    val playServicesVersion: HTOptional<HTLong>,
    val timeZone: HTString,
) : HTPrintable {

    override fun byteCount(): Int =
        androidId.byteCount() +
        hardware.byteCount() +
        manufacturer.byteCount() +
        model.byteCount() +
        networkOperatorName.byteCount() +
        playServicesVersion.byteCount() +
        timeZone.byteCount()

    /**
     * Writes at the buffer's current position and advances it by exactly byteCount bytes in total.
     */
    override fun print(buffer: ByteBuffer) {
        androidId.print(buffer)
        hardware.print(buffer)
        manufacturer.print(buffer)
        model.print(buffer)
        networkOperatorName.print(buffer)
        playServicesVersion.print(buffer)
        timeZone.print(buffer)
    }

    object Parser : com.dranetec.sdk.android.types.Parser<DeviceInfo> {
        /**
         * Only timeZone is read without the optional wrapper, which matches its non-optional type,
         * and it is read last because print writes it last.
         */
        override fun parse(buffer: ByteBuffer) = DeviceInfo(
            androidId = HTOptional.Parser(HTString.Parser).parse(buffer),
            hardware = HTOptional.Parser(HTString.Parser).parse(buffer),
            manufacturer = HTOptional.Parser(HTString.Parser).parse(buffer),
            model = HTOptional.Parser(HTString.Parser).parse(buffer),
            networkOperatorName = HTOptional.Parser(HTString.Parser).parse(buffer),
            playServicesVersion = HTOptional.Parser(HTLong.Parser).parse(buffer),
            timeZone = HTString.Parser.parse(buffer),
        )
    }
}
