/*
 * Encodes a list as its element count, written with HTFlex, followed by each element in order.
 * Parser reads that count, then calls the item parser once per element.
 */
package com.dranetec.sdk.android.types

import java.nio.ByteBuffer
import kotlin.jvm.JvmInline

@JvmInline
value class HTList<T: HTPrintable>(val value: List<T>): HTPrintable {
    override fun byteCount(): kotlin.Int {
        // Starts from the size of the count prefix, so an empty list costs only that prefix.
        var size = HTFlex(value.size).byteCount()
        value.forEach {
            size += it.byteCount()
        }
        return size
    }

    override fun print(buffer: ByteBuffer) {
        HTFlex(value.size).print(buffer)
        value.forEach {
            it.print(buffer)
        }
    }

    data class Parser<T: HTPrintable>(
        val itemParser: com.dranetec.sdk.android.types.Parser<T>
    ): com.dranetec.sdk.android.types.Parser<HTList<T>> {
        override fun parse(buffer: ByteBuffer): HTList<T> {
            return HTList((0 until HTFlex.Parser.parse(buffer).value).map {
                itemParser.parse(buffer)
            })
        }
    }
}

fun <T: HTPrintable> List<T>.toHtList(): HTList<T> = HTList(this)
