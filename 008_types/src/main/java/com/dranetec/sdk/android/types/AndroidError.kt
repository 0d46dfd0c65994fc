/*
 * Holds a closed set of error cases and converts each one to and from bytes in a ByteBuffer.
 * byteCount gives a value's encoded size, print writes it, and Parser.parse reads it back. All
 * three map the same variants to tags 0 through 8, so adding or renumbering a case means editing
 * all three together. Fields are written and read by position in a fixed order, so that order must
 * match on both sides.
 */
package com.dranetec.sdk.android.types

import java.nio.ByteBuffer

sealed class AndroidError : HTPrintable {

    /**
     * Variants with a property carry that value after their tag; the two object variants carry no
     * data.
     */
    data class ApiVersionNotSupported(val apiVersionError: ApiVersionError) : AndroidError()
    data class Exception(val androidException: AndroidException) : AndroidError()
    object InitializationFailed : AndroidError()
    data class NotificationChannelDoesNotExist(val hTString: HTString) : AndroidError()
    data class NoValueForKey(val hTString: HTString) : AndroidError()
    object NoListenerOnUnsubscribe : AndroidError()
    data class NullResult(val androidSystemApi: AndroidSystemApi) : AndroidError()
    data class UnexpectedStopServiceInternalCallId(val androidShellStopForegroundServiceInternalCallId: AndroidShellStopForegroundServiceInternalCallId) : AndroidError()
    data class WrongSystemServiceType(val serviceName: ServiceName, val className: ClassName) : AndroidError()

    // Each variant is written as an HTFlex tag followed by its fields.
    override fun byteCount() = when (this) {
        is ApiVersionNotSupported -> HTFlex(0).byteCount() +
                apiVersionError.byteCount()
        is Exception -> HTFlex(1).byteCount() +
                androidException.byteCount()
        is InitializationFailed -> HTFlex(2).byteCount()
        is NotificationChannelDoesNotExist -> HTFlex(3).byteCount() +
                hTString.byteCount()
        is NoValueForKey -> HTFlex(4).byteCount() +
                hTString.byteCount()
        is NoListenerOnUnsubscribe -> HTFlex(5).byteCount()
        is NullResult -> HTFlex(6).byteCount() +
                androidSystemApi.byteCount()
        is UnexpectedStopServiceInternalCallId -> HTFlex(7).byteCount() +
                androidShellStopForegroundServiceInternalCallId.byteCount()
        is WrongSystemServiceType -> HTFlex(8).byteCount() +
                serviceName.byteCount() +
                className.byteCount()
    }

    /**
     * Writes the tag first and then each field in declaration order, which is the order Parser
     * expects. For example, WrongSystemServiceType writes tag 8, then serviceName, then className.
     */
    override fun print(buffer: ByteBuffer) = when (this) {
        is ApiVersionNotSupported -> {
            HTFlex(0).print(buffer)
            apiVersionError.print(buffer)
        }
        is Exception -> {
            HTFlex(1).print(buffer)
            androidException.print(buffer)
        }
        is InitializationFailed -> HTFlex(2).print(buffer)
        is NotificationChannelDoesNotExist -> {
            HTFlex(3).print(buffer)
            hTString.print(buffer)
        }
        is NoValueForKey -> {
            HTFlex(4).print(buffer)
            hTString.print(buffer)
        }
        is NoListenerOnUnsubscribe -> HTFlex(5).print(buffer)
        is NullResult -> {
            HTFlex(6).print(buffer)
            androidSystemApi.print(buffer)
        }
        is UnexpectedStopServiceInternalCallId -> {
            HTFlex(7).print(buffer)
            androidShellStopForegroundServiceInternalCallId.print(buffer)
        }
        is WrongSystemServiceType -> {
            HTFlex(8).print(buffer)
            serviceName.print(buffer)
            className.print(buffer)
        }
    }

    object Parser : com.dranetec.sdk.android.types.Parser<AndroidError> {
        /**
         * Reads the tag first and picks the branch whose HTFlex equals it; the remaining bytes are
         * then read by that variant's field parsers. An unmatched tag throws
         * UnsupportedOperationException after the tag has already been read from the buffer.
         */
        override fun parse(buffer: ByteBuffer): AndroidError = when (HTFlex.Parser.parse(buffer)) {
            HTFlex(0) -> ApiVersionNotSupported(
                ApiVersionError.Parser.parse(buffer)
            )
            HTFlex(1) -> Exception(
                AndroidException.Parser.parse(buffer)
            )
            // Returns the shared singleton, and nothing beyond the tag is read.
            HTFlex(2) -> InitializationFailed
            HTFlex(3) -> NotificationChannelDoesNotExist(
                HTString.Parser.parse(buffer)
            )
            HTFlex(4) -> NoValueForKey(
                HTString.Parser.parse(buffer)
            )
            HTFlex(5) -> NoListenerOnUnsubscribe
            HTFlex(6) -> NullResult(
                AndroidSystemApi.Parser.parse(buffer)
            )
            HTFlex(7) -> UnexpectedStopServiceInternalCallId(
                AndroidShellStopForegroundServiceInternalCallId.Parser.parse(buffer)
            )
            // Kotlin evaluates arguments left to right, so serviceName is read before className,
            // matching the order print writes them.
            HTFlex(8) -> WrongSystemServiceType(
                ServiceName.Parser.parse(buffer),
                ClassName.Parser.parse(buffer)
            )
            else -> throw UnsupportedOperationException("Unknown tag for AndroidError")
        }
    }
}
