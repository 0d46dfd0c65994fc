/*
 * Encodes the three granularity choices as HTFlex tags: 0 for Coarse, 1 for Fine and 2 for
 * PermissionLevel. Parser maps a tag back to its object, and byteCount and print use the same
 * tags.
 */
package com.dranetec.sdk.android.types

import java.nio.ByteBuffer

sealed class AndroidLocationRequestGranularity : HTPrintable {
    object Coarse : AndroidLocationRequestGranularity()
    object Fine : AndroidLocationRequestGranularity()
    object PermissionLevel : AndroidLocationRequestGranularity()

    object Parser : com.dranetec.sdk.android.types.Parser<AndroidLocationRequestGranularity> {
        override fun parse(buffer: ByteBuffer): AndroidLocationRequestGranularity {
            // Any tag other than 0, 1 or 2 throws UnsupportedOperationException, so a new object
            // needs a matching branch here.
            return when (HTFlex.Parser.parse(buffer).value) {
                0 -> Coarse
                1 -> Fine
                2 -> PermissionLevel
                else -> throw UnsupportedOperationException("Unknown tag for AndroidLocationRequestGranularity")
            }
        }
    }

    override fun byteCount(): Int {
        // Measures the same HTFlex that print writes for this object, so size and output stay in
        // step.
        return when (this) {
            is Coarse -> HTFlex(0).byteCount()
            is Fine -> HTFlex(1).byteCount()
            is PermissionLevel -> HTFlex(2).byteCount()
        }
    }

    override fun print(buffer: ByteBuffer) {
        when (this) {
            is Coarse -> HTFlex(0).print(buffer)
            is Fine -> HTFlex(1).print(buffer)
            is PermissionLevel -> HTFlex(2).print(buffer)
        }
    }
}
