/*
 * Holds a latitude and a longitude as HTDouble values and serializes them back to back, latitude
 * first, with no tag or length prefix. Because of this, byteCount is just the sum of the two
 * fields' sizes. The fields must be printed and parsed in the same order, since nothing in the
 * bytes marks which value is which.
 */
package com.dranetec.sdk.android.types

import java.nio.ByteBuffer

/**
 * Hand-written equivalent of a data class.
 */
class DraneTecLocation(
    val latitude: HTDouble,
    val longitude: HTDouble
) : HTPrintable {
    operator fun component1(): HTDouble {
        return latitude
    }

    operator fun component2(): HTDouble {
        return longitude
    }

    fun copy(latitude: HTDouble = this.latitude, longitude: HTDouble = this.longitude): DraneTecLocation {
        return DraneTecLocation(
            latitude,
            longitude
        )
    }

    override fun toString(): String {
        return "DraneTecLocation(latitude=$latitude, longitude=$longitude)"
    }

    override fun hashCode(): Int {
        var result = latitude.hashCode()
        // Mixes the hashes as 31 times latitude's hash plus longitude's hash, so locations that
        // are equal under equals get the same hash.
        result = 31 * result + longitude.hashCode()
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DraneTecLocation) return false

        if (latitude != other.latitude) return false
        if (longitude != other.longitude) return false

        return true
    }

    override fun byteCount(): Int {
        return this.latitude.byteCount() + this.longitude.byteCount()
    }

    override fun print(buffer: ByteBuffer) {
        this.latitude.print(buffer)
        this.longitude.print(buffer)
    }

    object Parser : com.dranetec.sdk.android.types.Parser<DraneTecLocation> {
        override fun parse(buffer: ByteBuffer): DraneTecLocation {
            // Kotlin evaluates these named arguments in the order they are written, so latitude is
            // read before longitude, matching the order in print.
            return DraneTecLocation(
                latitude = HTDouble.Parser.parse(buffer),
                longitude = HTDouble.Parser.parse(buffer)
            )
        }
    }
}
