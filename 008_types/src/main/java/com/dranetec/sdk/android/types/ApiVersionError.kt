/*
 * Pairs the API version that was actually found with the one that was expected. They are
 * serialized back to back, the actual HTInt first and then the ExpectedApiVersion, with no tag or
 * length between them.
 */
package com.dranetec.sdk.android.types

import java.nio.ByteBuffer

data class ApiVersionError(
    val actual: HTInt,
    val expected: ExpectedApiVersion
) : HTPrintable {
    override fun byteCount(): Int {
        return actual.byteCount() +
                expected.byteCount()
    }

    override fun print(buffer: ByteBuffer) {
        actual.print(buffer)
        expected.print(buffer)
    }

    object Parser : com.dranetec.sdk.android.types.Parser<ApiVersionError> {
        override fun parse(buffer: ByteBuffer): ApiVersionError {
            // Kotlin evaluates arguments in the order they are written, so actual is read before
            // expected, which matches the order print uses.
            return ApiVersionError(
                        actual = HTInt.Parser.parse(buffer),
                        expected = ExpectedApiVersion.Parser.parse(buffer)
                    )
        }

    }
}
