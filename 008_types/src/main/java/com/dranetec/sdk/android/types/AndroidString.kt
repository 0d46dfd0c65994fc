/*
 * Holds either literal text or an integer resource reference, and writes a tag followed by the
 * chosen payload. byteCount, print and Parser must agree on the tag values and their order,
 * because a reader depends on the tag to pick which payload parser runs next.
 */
package com.dranetec.sdk.android.types

import java.nio.ByteBuffer

// Each variant is encoded as a flex tag (0 = Raw, 1 = Resource) followed by its value.
sealed class AndroidString : HTPrintable {
    data class Raw(
        val hTString: HTString
    ) : AndroidString()

    data class Resource(
        val hTInt: HTInt
    ) : AndroidString()

    /**
     * Each size is the size of the tag's HTFlex plus the payload's size, and it is taken from
     * HTFlex itself, so it stays equal to the bytes print writes.
     */
    override fun byteCount(): Int {
        return when (this) {
            is Raw -> {
                HTFlex(0).byteCount() +
                        hTString.byteCount()
            }
            is Resource -> {
                HTFlex(1).byteCount() +
                        hTInt.byteCount()
            }
        }
    }

    override fun print(buffer: ByteBuffer) {
        when (this) {
            is Raw -> {
                HTFlex(0).print(buffer)
                hTString.print(buffer)
            }
            is Resource -> {
                HTFlex(1).print(buffer)
                hTInt.print(buffer)
            }
        }
    }

    object Parser : com.dranetec.sdk.android.types.Parser<AndroidString> {
        override fun parse(buffer: ByteBuffer): AndroidString {
            // The tag is read before anything else. Any value other than 0 or 1 throws, and in
            // that case no payload is parsed.
            return when (HTFlex.Parser.parse(buffer).value) {
                0 -> {
                    Raw(hTString = HTString.Parser.parse(buffer))
                }
                1 -> {
                    Resource(hTInt = HTInt.Parser.parse(buffer))
                }
                else -> throw UnsupportedOperationException("Unknown tag for AndroidString")
            }
        }
    }
}
