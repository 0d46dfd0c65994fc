/*
 * Gives a callback an identifier type over one HTUUID; as an inline value class it encodes exactly
 * as that HTUUID, with byteCount and print delegating.
 */
package com.dranetec.sdk.android.types

@kotlin.jvm.JvmInline
value class CallbackId(val rawValue: com.dranetec.sdk.android.types.HTUUID) : com.dranetec.sdk.android.types.HTPrintable {

    override fun byteCount(): kotlin.Int = rawValue.byteCount()

    override fun print(buffer: java.nio.ByteBuffer) {
        rawValue.print(buffer)
    }

    internal object Parser : com.dranetec.sdk.android.types.Parser<CallbackId> {
        override fun parse(buffer: java.nio.ByteBuffer): CallbackId {
            // Whatever HTUUID is read becomes the id.
            val rawValue = com.dranetec.sdk.android.types.HTUUID.Parser.parse(buffer)
            return CallbackId(rawValue)
        }
    }
}
