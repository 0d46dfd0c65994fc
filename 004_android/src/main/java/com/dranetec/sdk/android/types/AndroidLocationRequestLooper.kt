/*
 * Encodes the three looper choices as HTFlex tags: 0 for Main, 1 for Background and 2 for Service.
 * Parser maps a tag back to its object, and byteCount and print use the same tags.
 */
package com.dranetec.sdk.android.types

import java.nio.ByteBuffer

sealed class AndroidLocationRequestLooper : HTPrintable {
    object Main : AndroidLocationRequestLooper()
    object Background : AndroidLocationRequestLooper()
    object Service : AndroidLocationRequestLooper()

    object Parser : com.dranetec.sdk.android.types.Parser<AndroidLocationRequestLooper> {
        override fun parse(buffer: ByteBuffer): AndroidLocationRequestLooper {
            // Any tag other than 0, 1 or 2 throws UnsupportedOperationException, so a new object
            // needs a matching branch here.
            return when (HTFlex.Parser.parse(buffer).value) {
                0 -> Main
                1 -> Background
                2 -> Service
                else -> throw UnsupportedOperationException("Unknown tag for AndroidLocationRequestLooper")
            }
        }
    }

    override fun byteCount(): Int {
        // Measures the same HTFlex that print writes for this object, so size and output stay in
        // step.
        return when (this) {
            is Main -> HTFlex(0).byteCount()
            is Background -> HTFlex(1).byteCount()
            is Service -> HTFlex(2).byteCount()
        }
    }

    override fun print(buffer: ByteBuffer) {
        when (this) {
            is Main -> HTFlex(0).print(buffer)
            is Background -> HTFlex(1).print(buffer)
            is Service -> HTFlex(2).print(buffer)
        }
    }
}
