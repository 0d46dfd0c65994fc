/*
 * A typed wrapper for a start-foreground-service call identifier, so it can't be mixed up with
 * other identifiers of the same HTByteArray shape.
 */
package com.dranetec.sdk.android.types

import java.nio.ByteBuffer

@JvmInline
value class AndroidShellStartForegroundServiceInternalCallId(val rawValue: HTByteArray) : HTPrintable {
    override fun byteCount(): Int = rawValue.byteCount()
    override fun print(buffer: ByteBuffer) = rawValue.print(buffer)

    /**
     * Putting the type name around rawValue shows in logs which call an identifier belongs to.
     */
    override fun toString(): String =
        "AndroidShellStartForegroundServiceInternalCallId(rawValue=$rawValue)"

    object Parser : com.dranetec.sdk.android.types.Parser<AndroidShellStartForegroundServiceInternalCallId> {
        override fun parse(buffer: ByteBuffer) =
            com.dranetec.sdk.android.types.AndroidShellStartForegroundServiceInternalCallId(
                HTByteArray.Parser.parse(buffer)
            )
    }
}
