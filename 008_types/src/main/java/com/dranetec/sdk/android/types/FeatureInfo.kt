/*
 * Describes one feature with an optional name and version plus a required GL ES version and flags,
 * serialized field by field in declaration order by byteCount, print and Parser.
 */
package com.dranetec.sdk.android.types

import java.nio.ByteBuffer

data class FeatureInfo(
    val name: HTOptional<HTString>,
    val version: HTOptional<HTInt>,
    val reqGlEsVersion: HTInt,
    val flags: HTInt,
) : HTPrintable {

    override fun byteCount(): Int =
        name.byteCount() +
        version.byteCount() +
        reqGlEsVersion.byteCount() +
        flags.byteCount()

    override fun print(buffer: ByteBuffer) {
        name.print(buffer)
        version.print(buffer)
        reqGlEsVersion.print(buffer)
        flags.print(buffer)
    }

    object Parser : com.dranetec.sdk.android.types.Parser<FeatureInfo> {
        /**
         * Reads fields in the same order that print writes them, and only name and version are
         * wrapped in HTOptional.
         */
        override fun parse(buffer: ByteBuffer) = FeatureInfo(
            name = HTOptional.Parser(HTString.Parser).parse(buffer),
            version = HTOptional.Parser(HTInt.Parser).parse(buffer),
            reqGlEsVersion = HTInt.Parser.parse(buffer),
            flags = HTInt.Parser.parse(buffer),
        )
    }
}
