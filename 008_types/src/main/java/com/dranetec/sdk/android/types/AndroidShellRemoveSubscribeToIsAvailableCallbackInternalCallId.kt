/*
 * Wraps an HTByteArray as the call id for removing an is-available subscription callback. The
 * value class adds no bytes: the Parser hands the buffer to HTByteArray.Parser, and byteCount and
 * print report and write the inner array unchanged, so the id and the array share one encoding.
 */
package com.dranetec.sdk.android.types

import java.nio.ByteBuffer

@JvmInline
value class AndroidShellRemoveSubscribeToIsAvailableCallbackInternalCallId(val rawValue: HTByteArray)
    : HTPrintable
{
    object Parser
        : com.dranetec.sdk.android.types.Parser<AndroidShellRemoveSubscribeToIsAvailableCallbackInternalCallId>
    {
        // Reading depends entirely on HTByteArray.Parser, so any error it raises on a short or
        // malformed buffer reaches the caller of this method.
        override fun parse(buffer: ByteBuffer): AndroidShellRemoveSubscribeToIsAvailableCallbackInternalCallId {
            return AndroidShellRemoveSubscribeToIsAvailableCallbackInternalCallId(
                HTByteArray.Parser.parse(
                    buffer = buffer,
                ),
            )
        }
    }

    override fun byteCount(): Int {
        val rawValueByteCount = rawValue.byteCount()
        return rawValueByteCount
    }

    override fun print(buffer: ByteBuffer) {
        rawValue.print(
            buffer = buffer,
        )
    }
}
