/*
 * Represents a call id as an HTByteArray inside a dedicated value class. Serialization is
 * symmetric: print writes only the wrapped bytes, and Parser reads them back with
 * HTByteArray.Parser.
 */
package com.dranetec.sdk.android.types

import java.nio.ByteBuffer

@JvmInline
value class AndroidShellUnsubscribeFromGpsProviderAvailaibiltyInternalCallId(val rawValue: HTByteArray) : HTPrintable {
    override fun byteCount(): Int = rawValue.byteCount()

    override fun print(buffer: ByteBuffer) {
        rawValue.print(buffer)
    }

    /**
     * The text embeds whatever rawValue's own toString produces.
     */
    override fun toString(): String {
        return "AndroidShellUnsubscribeFromGpsProviderAvailaibiltyInternalCallId(rawValue=$rawValue)"
    }

    object Parser : com.dranetec.sdk.android.types.Parser<AndroidShellUnsubscribeFromGpsProviderAvailaibiltyInternalCallId> {
        override fun parse(buffer: ByteBuffer): AndroidShellUnsubscribeFromGpsProviderAvailaibiltyInternalCallId {
            return AndroidShellUnsubscribeFromGpsProviderAvailaibiltyInternalCallId(
                rawValue = HTByteArray.Parser.parse(buffer),
            )
        }
    }
}
