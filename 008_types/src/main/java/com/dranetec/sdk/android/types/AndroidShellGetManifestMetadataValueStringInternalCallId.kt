/*
 * Gives a byte-array call id its own type so it can't be swapped with other ids, yet it encodes
 * and decodes exactly like a bare HTByteArray.
 */
package com.dranetec.sdk.android.types

import java.nio.ByteBuffer

@JvmInline
value class AndroidShellGetManifestMetadataValueStringInternalCallId(val rawValue: HTByteArray) : HTPrintable {
    override fun byteCount(): Int = rawValue.byteCount()

    /**
     * Adds no tag or prefix, so the bytes written are only the wrapped array's.
     */
    override fun print(buffer: ByteBuffer) {
        rawValue.print(buffer)
    }

    object  Parser : com.dranetec.sdk.android.types.Parser<AndroidShellGetManifestMetadataValueStringInternalCallId> {
        override fun parse(buffer: ByteBuffer): AndroidShellGetManifestMetadataValueStringInternalCallId {
            return AndroidShellGetManifestMetadataValueStringInternalCallId (
                rawValue = HTByteArray.Parser.parse(buffer)
            )
        }
    }
}
