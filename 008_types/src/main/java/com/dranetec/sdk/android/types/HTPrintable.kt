/*
 * Contract for values that report their encoded size and write themselves into a ByteBuffer.
 */
package com.dranetec.sdk.android.types

import java.nio.ByteBuffer
import java.nio.ByteOrder

interface HTPrintable {

    fun byteCount(): Int

    fun print(buffer: ByteBuffer)

    fun <T: HTPrintable> T.toByteArray(): ByteArray {
        val bytes = byteCount()
        val buffer = ByteBuffer.allocate(bytes)
            .order(ByteOrder.LITTLE_ENDIAN)
        print(buffer)
        return buffer.array()
    }
}
