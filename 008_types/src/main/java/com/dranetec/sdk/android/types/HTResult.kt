/*
 * Encodes a success-or-failure value as a one-byte tag followed by its payload, and decodes it
 * back. print writes 0 then the failure, or 1 then the success. byteCount adds one byte for the
 * tag. The Parser reads that tag and hands the rest of the buffer to the matching payload parser.
 */
package com.dranetec.sdk.android.types

import java.nio.ByteBuffer

sealed class HTResult<out S : HTPrintable, out F : HTPrintable> : HTPrintable {
    data class Success<out S : HTPrintable, out F : HTPrintable>(
        val success: S
    ) : HTResult<S, F>()

    data class Failure<out S : HTPrintable, out F : HTPrintable>(
        val failure: F
    ) : HTResult<S, F>()

    override fun print(buffer: ByteBuffer) {
        when (this) {
            is Failure -> {
                buffer.put(0.toByte())
                failure.print(buffer)
            }
            is Success -> {
                buffer.put(1.toByte())
                success.print(buffer)
            }
        }
    }

    override fun byteCount(): Int = 1 + when (this) {
        is Failure -> failure.byteCount()
        is Success -> success.byteCount()
    }

    data class Parser<out S : HTPrintable, out F : HTPrintable>(
        private val successParser: com.dranetec.sdk.android.types.Parser<S>,
        private val failureParser: com.dranetec.sdk.android.types.Parser<F>
    ) : com.dranetec.sdk.android.types.Parser<HTResult<S, F>> {
        override fun parse(buffer: ByteBuffer): HTResult<S, F> {
            val tag = HTUByte.Parser.parse(buffer)
            // The tag mapping must mirror print: 0 means Failure and 1 means Success. Any other
            // byte throws after the tag has already been consumed.
            return when (tag) {
                0u.toUByte() -> Failure(failureParser.parse(buffer))
                1u.toUByte() -> Success(successParser.parse(buffer))
                else -> throw UnsupportedOperationException("Unknown tag for Result")
            }
        }
    }
}
