/*
 * Serializes a set exactly as an HTList of its elements, so items go out in the set's iteration
 * order. Parsing reads that list with the given item parser and collapses it into a set, which
 * drops duplicate items.
 */
package com.dranetec.sdk.android.types

import java.nio.ByteBuffer

@JvmInline
value class HTSet<T: HTPrintable>(val value: Set<T>) : HTPrintable {
    override fun byteCount(): Int = HTList(value.toList()).byteCount()
    override fun print(buffer: ByteBuffer) = HTList(value.toList()).print(buffer)

    data class Parser<T: HTPrintable>(
        val itemParser: com.dranetec.sdk.android.types.Parser<T>
    ) : com.dranetec.sdk.android.types.Parser<HTSet<T>> {
        override fun parse(buffer: ByteBuffer): HTSet<T> =
            HTList.Parser(itemParser).parse(buffer).let { HTSet(it.value.toSet()) }
    }
}
