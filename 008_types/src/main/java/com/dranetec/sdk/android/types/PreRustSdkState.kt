/*
 * Serializes four optional fields to a ByteBuffer and reads them back. byteCount sums the field
 * sizes, print writes deviceId, metadata, name and publishableKey in that order, and Parser reads
 * them in that same order.
 */
package com.dranetec.sdk.android.types

import java.nio.ByteBuffer

data class PreRustSdkState(
    val deviceId: HTOptional<HTString>,
    val metadata: HTOptional<HTMap<HTString, HTJson>>,
    val name: HTOptional<HTString>,
    val publishableKey: HTOptional<HTString>
) : HTPrintable {
    override fun byteCount(): Int {
        return deviceId.byteCount() + metadata.byteCount() + name.byteCount() + publishableKey.byteCount()
    }

    override fun print(buffer: ByteBuffer) {
        deviceId.print(buffer)
        metadata.print(buffer)
        name.print(buffer)
        publishableKey.print(buffer)
    }

    object Parser : com.dranetec.sdk.android.types.Parser<PreRustSdkState> {
        override fun parse(buffer: ByteBuffer): PreRustSdkState {
            // Kotlin evaluates these arguments left to right, and each one advances the shared
            // buffer position, so their order must match print.
            return PreRustSdkState(
                HTOptional.Parser(HTString.Parser).parse(buffer),
                HTOptional.Parser(HTMap.Parser(HTString.Parser, HTJson.Parser)).parse(buffer),
                HTOptional.Parser(HTString.Parser).parse(buffer),
                HTOptional.Parser(HTString.Parser).parse(buffer)
            )
        }
    }
}
