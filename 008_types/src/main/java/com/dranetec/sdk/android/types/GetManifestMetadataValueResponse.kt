/*
 * Pairs a string key with an optional value of any printable type, and reads and writes both
 * through a ByteBuffer. The parser is built from the value type's own parser. Fields are read and
 * written in the same order, key first and then the optional value, so parse and print stay mirror
 * images.
 */
package com.dranetec.sdk.android.types

import java.nio.ByteBuffer

data class GetManifestMetadataValueResponse<ResponseValue : HTPrintable>(
    val key: HTString,
    val value: HTOptional<ResponseValue>
) : HTPrintable {

    data class Parser<ResponseValue : HTPrintable>(
        private val responsevalueParser: com.dranetec.sdk.android.types.Parser<ResponseValue>
    ) : com.dranetec.sdk.android.types.Parser<GetManifestMetadataValueResponse<ResponseValue>> {
        override fun parse(buffer: ByteBuffer): GetManifestMetadataValueResponse<ResponseValue> {
            val key = HTString.Parser.parse(buffer)
            // The parser supplied by the caller is handed to the optional wrapper for the inner
            // value.
            val value = HTOptional.Parser(responsevalueParser).parse(buffer)
            return GetManifestMetadataValueResponse(key, value)
        }
    }

    override fun byteCount(): Int {
        return (
                key.byteCount()
                        + value.byteCount()
                )
    }

    override fun print(buffer: ByteBuffer) {
        key.print(buffer)
        value.print(buffer)
    }

}
