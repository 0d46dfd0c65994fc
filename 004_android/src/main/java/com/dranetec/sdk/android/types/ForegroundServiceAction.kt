/*
 * Serializes a sealed set of foreground service outcomes to and from a ByteBuffer as an HTFlex tag
 * from 0 to 4 followed by that variant's fields. Parser reads the tag and picks the variant,
 * byteCount adds the tag size to the field sizes, and print writes the tag and then the fields.
 * All three must use the same tag numbers and field order for a printed value to parse back as the
 * same variant.
 */
package com.dranetec.sdk.android.types

import java.nio.ByteBuffer

sealed class ForegroundServiceAction: HTPrintable {
    object Parser : com.dranetec.sdk.android.types.Parser<ForegroundServiceAction> {
        override fun parse(buffer: ByteBuffer): ForegroundServiceAction {
            // The tag is read first, so each field parser below starts right after it. Any tag
            // outside 0 to 4 throws UnsupportedOperationException after the tag has already been
            // read from the buffer.
            return when(HTFlex.Parser.parse(buffer)) {
                // Tag 0 holds one nested HTResult, parsed with HTUnit for its success side and
                // AndroidError for its error side.
                HTFlex(0) -> CreateServiceCompleted(
                    HTResult.Parser(
                        HTUnit.Parser,
                        AndroidError.Parser
                    ).parse(buffer)
                )
                HTFlex(1) -> StartServiceCompleted(AndroidShellStartForegroundServiceInternalCallId.Parser.parse(buffer))
                // The failure variants read the call id before the error, the same order print
                // writes them in.
                HTFlex(2) -> StartServiceFailed(
                    AndroidShellStartForegroundServiceInternalCallId.Parser.parse(buffer),
                    AndroidError.Parser.parse(buffer)
                )
                HTFlex(3) -> StopServiceCompleted(AndroidShellStopForegroundServiceInternalCallId.Parser.parse(buffer))
                HTFlex(4) -> StopServiceFailed(
                    AndroidShellStopForegroundServiceInternalCallId.Parser.parse(buffer),
                    AndroidError.Parser.parse(buffer)
                )
                else -> throw UnsupportedOperationException("Unknown tag for ForegroundServiceAction")
            }
        }
    }
    data class CreateServiceCompleted(val hTResultHTUnitAndroidError : HTResult<HTUnit, AndroidError>) : ForegroundServiceAction() {}
    data class StartServiceCompleted(val androidShellStartForegroundServiceInternalCallId : AndroidShellStartForegroundServiceInternalCallId) : ForegroundServiceAction() {}
    data class StartServiceFailed(val androidShellStartForegroundServiceInternalCallId : AndroidShellStartForegroundServiceInternalCallId,
        val androidError : AndroidError) : ForegroundServiceAction() {}
    data class StopServiceCompleted(val androidShellStopForegroundServiceInternalCallId : AndroidShellStopForegroundServiceInternalCallId) : ForegroundServiceAction() {}
    data class StopServiceFailed(val androidShellStopForegroundServiceInternalCallId : AndroidShellStopForegroundServiceInternalCallId,
        val androidError : AndroidError) : ForegroundServiceAction() {}
    /**
     * The total is the tag's bytes plus each field's bytes, with nothing between them. The when
     * covers every sealed subclass, so adding a variant needs a new branch here, in print and in
     * Parser.
     */
    override fun byteCount() : Int {
        return when (this) {
            is CreateServiceCompleted -> HTFlex(0).byteCount() + this.hTResultHTUnitAndroidError.byteCount()
            is StartServiceCompleted -> HTFlex(1).byteCount() + this.androidShellStartForegroundServiceInternalCallId.byteCount()
            is StartServiceFailed -> HTFlex(2).byteCount() + this.androidShellStartForegroundServiceInternalCallId.byteCount() + this.androidError.byteCount()
            is StopServiceCompleted -> HTFlex(3).byteCount() + this.androidShellStopForegroundServiceInternalCallId.byteCount()
            is StopServiceFailed -> HTFlex(4).byteCount() + this.androidShellStopForegroundServiceInternalCallId.byteCount() + this.androidError.byteCount()
        }
    }
    /**
     * Writes at the buffer's current position. The caller should leave at least byteCount() bytes
     * free.
     */
    override fun print(buffer: ByteBuffer) {
        when (this) {
            is CreateServiceCompleted -> {
                HTFlex(0).print(buffer)
                this.hTResultHTUnitAndroidError.print(buffer)
            }
            is StartServiceCompleted -> {
                HTFlex(1).print(buffer)
                this.androidShellStartForegroundServiceInternalCallId.print(buffer)
            }
            is StartServiceFailed -> {
                // Tag 2 must match StartServiceFailed's branch in Parser, or the bytes will decode
                // as a different variant.
                HTFlex(2).print(buffer)
                this.androidShellStartForegroundServiceInternalCallId.print(buffer)
                this.androidError.print(buffer)
            }
            is StopServiceCompleted -> {
                HTFlex(3).print(buffer)
                this.androidShellStopForegroundServiceInternalCallId.print(buffer)
            }
            is StopServiceFailed -> {
                // Tag 4 is written first, then the id and the error, the same order Parser reads
                // them in.
                HTFlex(4).print(buffer)
                this.androidShellStopForegroundServiceInternalCallId.print(buffer)
                this.androidError.print(buffer)
            }
        }
    }
}
