/*
 * Models a battery status record as eight optional fields and converts it to and from a
 * ByteBuffer. Parser builds a record by parsing each field in declaration order. print writes the
 * fields back in that same order, and byteCount adds up the fields' own sizes. All three methods
 * must therefore list the fields identically.
 */
package com.dranetec.sdk.android.types

import java.nio.ByteBuffer

data class BatteryStatus(
    val capacity: HTOptional<BatteryStatusCapacity>,
    val health: HTOptional<BatteryStatusHealth>,
    val legacyStatus: HTOptional<BatteryStatusLegacyStatus>,
    val level: HTOptional<BatteryStatusLevel>,
    val isPlugged: HTOptional<BatteryStatusIsPlugged>,
    val isPresent: HTOptional<BatteryStatusIsPresent>,
    val scale: HTOptional<BatteryStatusScale>,
    val status: HTOptional<BatteryStatusStatus>
) : com.dranetec.sdk.android.types.HTPrintable {
    object Parser : com.dranetec.sdk.android.types.Parser<BatteryStatus> {
        override fun parse(buffer: ByteBuffer): BatteryStatus {
            // Kotlin evaluates these positional arguments left to right, so each line fixes both
            // the constructor parameter it fills and the order in which fields are consumed from
            // the buffer; swapping two lines would misread the data.
            return BatteryStatus(
                com.dranetec.sdk.android.types.HTOptional.Parser<BatteryStatusCapacity>(BatteryStatusCapacity.Parser).parse(buffer),
                com.dranetec.sdk.android.types.HTOptional.Parser<BatteryStatusHealth>(BatteryStatusHealth.Parser).parse(buffer),
                com.dranetec.sdk.android.types.HTOptional.Parser<BatteryStatusLegacyStatus>(BatteryStatusLegacyStatus.Parser).parse(buffer),
                com.dranetec.sdk.android.types.HTOptional.Parser<BatteryStatusLevel>(BatteryStatusLevel.Parser).parse(buffer),
                com.dranetec.sdk.android.types.HTOptional.Parser<BatteryStatusIsPlugged>(BatteryStatusIsPlugged.Parser).parse(buffer),
                com.dranetec.sdk.android.types.HTOptional.Parser<BatteryStatusIsPresent>(BatteryStatusIsPresent.Parser).parse(buffer),
                com.dranetec.sdk.android.types.HTOptional.Parser<BatteryStatusScale>(BatteryStatusScale.Parser).parse(buffer),
                com.dranetec.sdk.android.types.HTOptional.Parser<BatteryStatusStatus>(BatteryStatusStatus.Parser).parse(buffer)
            )
        }
    }
    override fun byteCount(): Int {
        // The total is the sum of the eight fields' own counts, so it matches what print writes
        // only while both methods cover the same fields.
        return this.capacity.byteCount() +
            this.health.byteCount() +
            this.legacyStatus.byteCount() +
            this.level.byteCount() +
            this.isPlugged.byteCount() +
            this.isPresent.byteCount() +
            this.scale.byteCount() +
            this.status.byteCount()
    }
    override fun print(buffer: ByteBuffer) {
        // The write order matches Parser.parse, so a printed record can be parsed back field for
        // field.
        this.capacity.print(buffer)
        this.health.print(buffer)
        this.legacyStatus.print(buffer)
        this.level.print(buffer)
        this.isPlugged.print(buffer)
        this.isPresent.print(buffer)
        this.scale.print(buffer)
        this.status.print(buffer)
    }
}
