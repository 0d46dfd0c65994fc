/*
 * Wraps an HTByteArray as a separate id type; writing, measuring and reading all defer to the
 * wrapped bytes, so its wire form is exactly theirs.
 */
package com.dranetec.sdk.android.types

import java.nio.ByteBuffer

@JvmInline
value class AndroidShellGetAppDataInternalCallId(val rawValue: HTByteArray) :
    HTPrintable {
    override fun byteCount(): Int {
        return rawValue.byteCount()
    }

    override fun print(buffer: ByteBuffer) {
        rawValue.print(buffer)
    }

    override fun toString(): String {
        return "AndroidShellGetAppDataInternalCallId(rawValue=$rawValue)"
    }

    /**
     * Reads one HTByteArray from the buffer and wraps it, mirroring print so a printed id parses
     * back to equal bytes.
     */
    object Parser : com.dranetec.sdk.android.types.Parser<AndroidShellGetAppDataInternalCallId> {
        override fun parse(buffer: ByteBuffer): AndroidShellGetAppDataInternalCallId {
            return AndroidShellGetAppDataInternalCallId(HTByteArray.Parser.parse(buffer))
        }
    }
}
