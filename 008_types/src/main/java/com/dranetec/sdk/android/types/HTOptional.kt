/*
 * Represents a value that may be absent, encoded as a one-byte tag (0 for None, 1 for Some) with
 * the payload following only when present. The parser reads the tag through HTUByte and hands Some
 * payloads to the wrapped parser. toHtOptional maps Kotlin nullables onto this type.
 */
package com.dranetec.sdk.android.types

import java.nio.ByteBuffer

sealed class HTOptional<T: HTPrintable>: HTPrintable {

    data class Some<T: HTPrintable>(val some: T): HTOptional<T>()
    class None<T: HTPrintable>: HTOptional<T>() {
        // Every None is equal to any other None
        override fun equals(other: Any?): Boolean {
            // Compares classes only, so None values with different type arguments are equal
            // because generics are erased at runtime; null gives false.
            return other?.let { this::class == it::class } ?: false
        }

        override fun hashCode(): Int = this::class.hashCode()
    }

    override fun print(buffer: ByteBuffer) {
        when (this) {
            is None -> buffer.put(0)
            is Some -> {
                buffer.put(1)
                some.print(buffer)
            }
        }
    }

    override fun byteCount(): Int {
        // The tag always takes one byte, so a Some whose payload takes 4 bytes counts 5.
        return 1 + when (this) {
            is None -> 0
            is Some -> some.byteCount()
        }
    }

    data class Parser<T: HTPrintable>(
        private val someParser: com.dranetec.sdk.android.types.Parser<T>
    ) : com.dranetec.sdk.android.types.Parser<HTOptional<T>> {
        override fun parse(buffer: ByteBuffer): HTOptional<T> {
            return when (HTUByte.Parser.parse(buffer).value) {
                0.toUByte() -> HTOptional.None<T>()
                1.toUByte() -> HTOptional.Some(someParser.parse(buffer))
                else -> throw ParserPrinterException("Unknown tag for Optional")
            }
        }
    }

}

fun <T : HTPrintable> T?.toHtOptional(): HTOptional<T> {
    return if (this == null) HTOptional.None<T>() else HTOptional.Some(this)
}
