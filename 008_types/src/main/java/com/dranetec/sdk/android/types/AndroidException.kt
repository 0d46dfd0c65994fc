/*
 * Carries an exception's class name, message and stack trace, each optional, through a ByteBuffer:
 * byteCount sums the three field sizes, print writes them in declaration order, and Parser reads
 * them back.
 */
package com.dranetec.sdk.android.types

import java.nio.ByteBuffer

data class AndroidException(
val className: HTOptional<HTString>,
val message: HTOptional<HTString>,
val stackTrace: HTOptional<HTString>
) : HTPrintable {
    override fun byteCount(): Int = className.byteCount() +
            message.byteCount() +
            stackTrace.byteCount()

    override fun print(buffer: ByteBuffer) {
        className.print(buffer)
        message.print(buffer)
        stackTrace.print(buffer)
    }

    object Parser : com.dranetec.sdk.android.types.Parser<AndroidException> {
        /**
         * Reads the fields in the same order print writes them; reordering either side would
         * misalign every later field.
         */
        override fun parse(buffer: ByteBuffer): AndroidException = AndroidException(
                HTOptional.Parser(HTString.Parser).parse(buffer),
                HTOptional.Parser(HTString.Parser).parse(buffer),
                HTOptional.Parser(HTString.Parser).parse(buffer)
        )
    }
}
