/*
 * Typed id holding an HTByteArray; all three encoding operations pass straight to the wrapped
 * bytes, so it reads and writes the same bytes as a plain HTByteArray.
 */
package com.dranetec.sdk.android.types

import java.nio.ByteBuffer

@JvmInline
value class AndroidShellGetManifestMetadataValueIntInternalCallId(val rawValue: HTByteArray) :
    HTPrintable {
    override fun byteCount(): Int {
        return rawValue.byteCount()
    }

    override fun print(buffer: ByteBuffer) {
        rawValue.print(buffer)
    }

    override fun toString(): String {
        return "AndroidShellGetManifestMetadataValueIntInternalCallId(rawValue=$rawValue)"
    }

    object Parser : com.dranetec.sdk.android.types.Parser<AndroidShellGetManifestMetadataValueIntInternalCallId> {
        override fun parse(buffer: ByteBuffer): AndroidShellGetManifestMetadataValueIntInternalCallId {
            // Decoding is left wholly to HTByteArray.Parser, so any failure on short or bad input
            // comes from that call.
            return AndroidShellGetManifestMetadataValueIntInternalCallId(HTByteArray.Parser.parse(buffer))
        }
    }
}
