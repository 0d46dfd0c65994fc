/*
 * Serializes a map as two lists written back to back, keys first and then values, each encoded by
 * HTList. The parser reads both lists and pairs entries by position. The byte count is the sum of
 * the two list encodings.
 */
package com.dranetec.sdk.android.types

import java.nio.ByteBuffer

@JvmInline
value class HTMap<K: HTPrintable, V: HTPrintable>(val value: Map<K, V>): HTPrintable {

    // Encoded as the list of keys followed by the list of values
    override fun print(buffer: ByteBuffer) {
        // Keys must be written before values because the parser reads the lists in that order.
        HTList(value.keys.toList()).print(buffer)
        HTList(value.values.toList()).print(buffer)
    }

    override fun byteCount(): Int {
        return HTList(value.keys.toList()).byteCount() + HTList(value.values.toList()).byteCount()
    }

    data class Parser<K: HTPrintable, V: HTPrintable>(
        private val keyParser: com.dranetec.sdk.android.types.Parser<K>,
        private val valueParser: com.dranetec.sdk.android.types.Parser<V>,
    ) : com.dranetec.sdk.android.types.Parser<HTPrintable> {
        override fun parse(buffer: ByteBuffer): HTMap<K, V> {
            val keys = HTList.Parser(keyParser).parse(buffer).value
            val values = HTList.Parser(valueParser).parse(buffer).value
            val mutableMap = mutableMapOf<K, V>()
            (0 until keys.size).forEach {
                mutableMap[keys[it]] = values[it]
            }
            return HTMap(mutableMap)
        }
    }

}

fun <K: HTPrintable, V: HTPrintable> Map<K, V>.toHtMap(): HTMap<K, V> {
    return HTMap(this)
}
