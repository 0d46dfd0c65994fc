/*
 * Lends a dedicated id type to an HTByteArray; byte size, output and parsing pass straight through
 * to the wrapped bytes, so the encoding carries nothing extra.
 */
package com.dranetec.sdk.android.types

import java.nio.ByteBuffer

@JvmInline
value class AndroidShellGetManifestMetadataValueBooleanInternalCallId(val rawValue: HTByteArray) :
    HTPrintable {
    override fun byteCount(): Int {
        return rawValue.byteCount()
    }

    /**
     * Writes only the wrapped bytes, which keeps the output the same size that byteCount reports
     * for the same rawValue.
     */
    override fun print(buffer: ByteBuffer) {
        rawValue.print(buffer)
    }

    override fun toString(): String {
        return "AndroidShellGetManifestMetadataValueBooleanInternalCallId(rawValue=$rawValue)"
    }

    object Parser : com.dranetec.sdk.android.types.Parser<AndroidShellGetManifestMetadataValueBooleanInternalCallId> {
        override fun parse(buffer: ByteBuffer): AndroidShellGetManifestMetadataValueBooleanInternalCallId {
            return AndroidShellGetManifestMetadataValueBooleanInternalCallId(HTByteArray.Parser.parse(buffer))
        }
    }
}
