/*
 * Encodes a non-negative Int as a run of 0xFF bytes plus one final byte, and byteCount predicts
 * that length so callers can size buffers before printing.
 */
package com.dranetec.sdk.android.types

import java.nio.ByteBuffer

// Variable-length unsigned number: each 0xFF byte adds 255, the first byte below 0xFF adds its value and ends it.
@JvmInline
value class HTFlex(val value: Int) : HTPrintable {
    val rawValue: UInt get() = value.toUInt()

    /**
     * For example, 300 prints as 0xFF then 45, and 300/255+1 gives 2 bytes; 255 prints as 0xFF
     * then 0, also 2 bytes.
     */
    override fun byteCount(): Int = value / 255 + 1

    override fun print(buffer: ByteBuffer) {
        var nextValue = value
        do {
            val byte = if (nextValue >= 255) {
                nextValue -= 255
                0xFF.toByte()
            } else {
                nextValue.toByte()
            }
            buffer.put(byte)
        } while (byte == 0xFF.toByte())
    }

    object Parser : com.dranetec.sdk.android.types.Parser<HTFlex> {
        override fun parse(buffer: ByteBuffer): HTFlex {
            var result = 0
            do {
                val byte = buffer.get()
                // Masking with 0xFF reads each byte as unsigned, so 0xFF adds 255 rather than -1.
                result += byte.toInt().and(0xFF)
            } while (byte == 0xFF.toByte())
            return HTFlex(result)
        }
    }
}

fun HTFlex(value: UInt): HTFlex = HTFlex(value.toInt())
