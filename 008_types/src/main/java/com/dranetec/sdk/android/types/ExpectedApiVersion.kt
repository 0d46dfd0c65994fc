/*
 * Represents an API version bound that is either a maximum or a minimum, serialized as a tagged
 * union. print and byteCount pick the tag from the variant, while Parser reads the tag first to
 * choose which variant to build.
 */
package com.dranetec.sdk.android.types

import java.nio.ByteBuffer

sealed class ExpectedApiVersion : HTPrintable {

    data class Max(val hTInt: HTInt) : ExpectedApiVersion()
    data class Min(val hTInt: HTInt) : ExpectedApiVersion()

    // Each variant is written as a tag (Max = 0, Min = 1) followed by its value.
    override fun byteCount(): Int {
        /**
         * The when needs no else branch because the class is sealed, so adding a variant forces
         * this method and print to handle it.
         */
        return when (this) {
            is Max -> HTFlex(0).byteCount() + hTInt.byteCount()
            is Min -> HTFlex(1).byteCount() + hTInt.byteCount()
        }
    }

    override fun print(buffer: ByteBuffer) {
        when (this) {
            is Max -> {
                HTFlex(0).print(buffer)
                hTInt.print(buffer)
            }
            is Min -> {
                HTFlex(1).print(buffer)
                hTInt.print(buffer)
            }
        }
    }

    object Parser : com.dranetec.sdk.android.types.Parser<ExpectedApiVersion> {
        override fun parse(buffer: ByteBuffer): ExpectedApiVersion {
            val hTFlex = HTFlex.Parser.parse(buffer)
            // Tag values must match those in print: reading 1 yields Min, while any other value,
            // such as 2, throws UnsupportedOperationException.
            return when (hTFlex.value) {
                0 -> Max(
                    hTInt = HTInt.Parser.parse(buffer),
                )
                1 -> Min(
                    hTInt = HTInt.Parser.parse(buffer),
                )
                else -> throw UnsupportedOperationException("Unknown tag for ExpectedApiVersion")
            }
        }
    }
}
