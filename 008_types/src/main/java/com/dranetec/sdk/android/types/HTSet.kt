/*
 * Writes a set on the wire exactly as a list of its items, with no marker that sets it apart.
 */
package com.dranetec.sdk.android.types

import java.nio.ByteBuffer

@JvmInline
value class HTSet<T : HTPrintable>(val value: Set<T>) : HTPrintable {
    override fun print(buffer: ByteBuffer) = HTList(value.toList()).print(buffer)

    override fun byteCount(): Int = HTList(value.toList()).byteCount()

    data class Parser<T : HTPrintable>(val itemParser: com.dranetec.sdk.android.types.Parser<T>) :
        com.dranetec.sdk.android.types.Parser<HTSet<T>> {
        // Duplicate items read from the buffer collapse into one entry when the list becomes a
        // set.
        override fun parse(buffer: ByteBuffer): HTSet<T> =
            HTSet(HTList.Parser<T>(itemParser).parse(buffer).value.toSet())
    }
}
