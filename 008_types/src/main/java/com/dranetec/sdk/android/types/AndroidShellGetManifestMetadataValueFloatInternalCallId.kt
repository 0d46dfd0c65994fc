/*
 * Distinct id type around an HTByteArray, encoded, sized and parsed exactly as the wrapped bytes,
 * so it matches any plain HTByteArray on the wire.
 */
package com.dranetec.sdk.android.types

import java.nio.ByteBuffer

@JvmInline
value class AndroidShellGetManifestMetadataValueFloatInternalCallId(val rawValue: HTByteArray) :
    HTPrintable {
    override fun byteCount(): Int {
        return rawValue.byteCount()
    }

    override fun print(buffer: ByteBuffer) {
        rawValue.print(buffer)
    }

    override fun toString(): String {
        return "AndroidShellGetManifestMetadataValueFloatInternalCallId(rawValue=$rawValue)"
    }

    object Parser : com.dranetec.sdk.android.types.Parser<AndroidShellGetManifestMetadataValueFloatInternalCallId> {
        override fun parse(buffer: ByteBuffer): AndroidShellGetManifestMetadataValueFloatInternalCallId {
            return AndroidShellGetManifestMetadataValueFloatInternalCallId(HTByteArray.Parser.parse(buffer))
        }
    }
}
