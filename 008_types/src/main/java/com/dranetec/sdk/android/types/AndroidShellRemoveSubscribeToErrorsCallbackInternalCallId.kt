/*
 * Turns an HTByteArray into a distinct call-id type for removing an errors-subscription callback.
 * Its Parser reads the array from a buffer, and byteCount and print forward to that array. A parse
 * followed by a print therefore writes back the same encoding the inner parser and printer use.
 */
package com.dranetec.sdk.android.types

import java.nio.ByteBuffer

@JvmInline
value class AndroidShellRemoveSubscribeToErrorsCallbackInternalCallId(val rawValue: HTByteArray)
    : HTPrintable
{
    object Parser
        : com.dranetec.sdk.android.types.Parser<AndroidShellRemoveSubscribeToErrorsCallbackInternalCallId>
    {
        override fun parse(buffer: ByteBuffer): AndroidShellRemoveSubscribeToErrorsCallbackInternalCallId {
            return AndroidShellRemoveSubscribeToErrorsCallbackInternalCallId(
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

    // Writes only the wrapped array, with no tag or length of its own, so the bytes match what
    // byteCount reports for rawValue.
    override fun print(buffer: ByteBuffer) {
        rawValue.print(
            buffer = buffer,
        )
    }
}
