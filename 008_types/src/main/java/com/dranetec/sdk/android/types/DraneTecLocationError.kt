/*
 * Encodes and decodes a location error as a numeric tag written through HTFlex, followed only for
 * Errors by a set of DraneTecError values. Parser reads the tag and then any payload in the same
 * order that print writes them. byteCount sums the same parts, so a caller can size a buffer
 * before printing.
 */
package com.dranetec.sdk.android.types

import java.nio.ByteBuffer

sealed class DraneTecLocationError : HTPrintable {
    data class Errors(val hTSetDraneTecError: HTSet<DraneTecError>) : DraneTecLocationError()
    object NotRunning : DraneTecLocationError()
    object Starting : DraneTecLocationError()

    object Parser : com.dranetec.sdk.android.types.Parser<DraneTecLocationError> {
        /**
         * Any tag other than 0, 1 or 2 throws UnsupportedOperationException.
         */
        override fun parse(buffer: ByteBuffer): DraneTecLocationError =
            when(HTFlex.Parser.parse(buffer).rawValue) {
                // Tag 0 is the only case with a payload, and its set is read directly after the
                // tag.
                0u -> Errors(HTSet.Parser(DraneTecError.Parser).parse(buffer))
                1u -> NotRunning
                2u -> Starting
                else -> throw UnsupportedOperationException("Unknown tag for DraneTecLocationError")
            }
    }

    override fun byteCount(): Int = when(this) {
        is Errors -> HTFlex(0u).byteCount() + hTSetDraneTecError.byteCount()
        is NotRunning -> HTFlex(1u).byteCount()
        is Starting -> HTFlex(2u).byteCount()
    }

    override fun print(buffer: ByteBuffer) {
        when(this) {
            is Errors -> {
                HTFlex(0u).print(buffer)
                hTSetDraneTecError.print(buffer)
            }
            is NotRunning -> HTFlex(1u).print(buffer)
            is Starting -> HTFlex(2u).print(buffer)
        }
    }

}
