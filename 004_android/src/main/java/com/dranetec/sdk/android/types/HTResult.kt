/*
 * Encodes a success-or-failure value as one tag byte followed by the chosen branch's payload, and
 * decodes it back. byteCount adds that tag byte to the payload's count so a buffer can be sized
 * before print runs. Parser reads the tag through HTUByte.Parser, then hands the rest of the
 * buffer to the matching payload parser.
 */
package com.dranetec.sdk.android.types

import java.nio.ByteBuffer

sealed class HTResult<S : HTPrintable, F : HTPrintable> : HTPrintable {
    data class Success<S : HTPrintable, F : HTPrintable>(val success: S) : HTResult<S, F>()
    data class Failure<S : HTPrintable, F : HTPrintable>(val failure: F) : HTResult<S, F>()

    override fun byteCount(): Int = 1 + when (this) {
        is Success -> success.byteCount()
        is Failure -> failure.byteCount()
    }

    // A tag byte (0 for failure, 1 for success) precedes the payload.
    override fun print(buffer: ByteBuffer) {
        when (this) {
            is Success -> {
                buffer.put(1)
                success.print(buffer)
            }
            is Failure -> {
                buffer.put(0)
                failure.print(buffer)
            }
        }
    }

    data class Parser<S : HTPrintable, F : HTPrintable>(
        private val successParser: com.dranetec.sdk.android.types.Parser<S>,
        private val failureParser: com.dranetec.sdk.android.types.Parser<F>,
    ) : com.dranetec.sdk.android.types.Parser<HTResult<S, F>> {
        override fun parse(buffer: ByteBuffer): HTResult<S, F> {
            return with(HTUByte.Parser.parse(buffer).value) {
                // Any tag other than 1 or 0 throws, and by then the buffer has already moved past
                // that one tag byte.
                when (this) {
                    1.toUByte() -> Success(successParser.parse(buffer))
                    0.toUByte() -> Failure(failureParser.parse(buffer))
                    else -> throw UnsupportedOperationException(
                        "Unknown tag for Result"
                    )
                }
            }
        }
    }
}
