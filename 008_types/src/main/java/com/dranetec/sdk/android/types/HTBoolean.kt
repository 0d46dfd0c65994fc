/*
 * Encodes a Boolean as a single tag byte, 0 for false and 1 for true, and its Parser reads that
 * one byte back.
 */
package com.dranetec.sdk.android.types

import java.nio.ByteBuffer

@JvmInline
value class HTBoolean(val value: Boolean) : HTPrintable {
    override fun byteCount(): Int = 1

    override fun print(buffer: ByteBuffer) {
        when (value) {
            false -> {
                buffer.put(0)
            }
            true -> {
                buffer.put(1)
            }
        }
    }

    object Parser : com.dranetec.sdk.android.types.Parser<HTBoolean> {
        override fun parse(buffer: ByteBuffer): HTBoolean {
            // Consumes exactly one byte; any other tag, such as 2, raises ParserPrinterException
            // after the buffer position has already moved past it.
            return when (val tag = buffer.get()) {
                0.toByte() -> {
                    HTBoolean(false)
                }
                1.toByte() -> {
                    HTBoolean(true)
                }
                else -> throw ParserPrinterException("Unknown tag for Boolean")
            }
        }
    }
}

fun Boolean.toHtBoolean(): HTBoolean = HTBoolean(this)
