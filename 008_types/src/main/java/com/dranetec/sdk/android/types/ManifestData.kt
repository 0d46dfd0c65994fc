/*
 * Converts a manifest record between objects and a ByteBuffer. byteCount sums the three field
 * sizes so a buffer can be sized before print. print writes the fields in the same order that
 * Parser reads them back, so reordering either side breaks the round trip.
 */
package com.dranetec.sdk.android.types

import java.nio.ByteBuffer

/** Manifest data */
data class ManifestData(
    val packageName: HTOptional<HTString>,
    val versionCode: HTLong,
    val versionName: HTOptional<HTString>
) : HTPrintable {

    override fun byteCount(): Int =
        this.packageName.byteCount() + this.versionCode.byteCount() + this.versionName.byteCount()

    override fun print(buffer: ByteBuffer) {
        this.packageName.print(buffer)
        this.versionCode.print(buffer)
        this.versionName.print(buffer)
    }

    object Parser : com.dranetec.sdk.android.types.Parser<ManifestData> {
        override fun parse(buffer: ByteBuffer): ManifestData =
            ManifestData(
                HTOptional.Parser(HTString.Parser).parse(buffer),
                HTLong.Parser.parse(buffer),
                HTOptional.Parser(HTString.Parser).parse(buffer))
    }
}
