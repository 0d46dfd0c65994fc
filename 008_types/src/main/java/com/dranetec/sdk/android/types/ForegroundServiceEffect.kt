/*
 * Encodes and decodes an effect that either starts or stops a foreground service, as tagged binary
 * data. Each case is written as an HTFlex tag followed by its fields. byteCount sums the same
 * pieces that print writes, so a caller can size a ByteBuffer before printing. Parser reads the
 * tag first, then the fields in the same order print emits them.
 */
package com.dranetec.sdk.android.types

import java.nio.ByteBuffer

sealed class ForegroundServiceEffect: HTPrintable {
    /**
     * StopService uses tag 1 even though it is declared first. Its trailing hTBoolean is the only
     * field StartService lacks, so a stop record is longer by that value's size.
     */
    data class StopService(
        val androidShellStopForegroundServiceInternalCallId: AndroidShellStopForegroundServiceInternalCallId,
        val foregroundNotificationParams: ForegroundNotificationParams,
        val foregroundServiceType: ForegroundServiceType,
        val hTBoolean: HTBoolean
    ) : ForegroundServiceEffect()

    data class StartService(
        val androidShellStartForegroundServiceInternalCallId: AndroidShellStartForegroundServiceInternalCallId,
        val foregroundNotificationParams: ForegroundNotificationParams,
        val foregroundServiceType: ForegroundServiceType
    ) : ForegroundServiceEffect()


    /**
     * This must stay in step with print and Parser: a field added to one branch here has to be
     * added to the other two in the same position.
     */
    override fun byteCount(): Int {
        return when (this) {
            is StartService -> {
                var byteCount = 0
                // The tag's own size is counted too, so a StartService totals the tag plus its
                // call id, notification params and service type.
                byteCount += HTFlex(0).byteCount()
                byteCount += androidShellStartForegroundServiceInternalCallId.byteCount()
                byteCount += foregroundNotificationParams.byteCount()
                byteCount += foregroundServiceType.byteCount()
                byteCount
            }
            is StopService -> {
                var byteCount = 0
                byteCount += HTFlex(1).byteCount()
                byteCount += androidShellStopForegroundServiceInternalCallId.byteCount()
                byteCount += foregroundNotificationParams.byteCount()
                byteCount += foregroundServiceType.byteCount()
                byteCount += hTBoolean.byteCount()
                byteCount
            }
        }
    }

    /**
     * Fields go out in a fixed order: tag, call id, notification params, service type, then
     * hTBoolean for a stop only.
     */
    override fun print(buffer: ByteBuffer) {
        when (this) {
            is StartService -> {
                HTFlex(0).print(buffer)
                androidShellStartForegroundServiceInternalCallId.print(buffer)
                foregroundNotificationParams.print(buffer)
                foregroundServiceType.print(buffer)
            }
            is StopService -> {
                HTFlex(1).print(buffer)
                androidShellStopForegroundServiceInternalCallId.print(buffer)
                foregroundNotificationParams.print(buffer)
                foregroundServiceType.print(buffer)
                hTBoolean.print(buffer)
            }
        }
    }

    object Parser : com.dranetec.sdk.android.types.Parser<ForegroundServiceEffect> {
        override fun parse(buffer: ByteBuffer): ForegroundServiceEffect {
            // Tag 0 builds StartService and tag 1 builds StopService, matching print. Any other
            // value throws UnsupportedOperationException rather than reading fields in an unknown
            // layout.
            return when (HTFlex.Parser.parse(buffer).rawValue) {
                0u -> StartService(
                    androidShellStartForegroundServiceInternalCallId = AndroidShellStartForegroundServiceInternalCallId.Parser.parse(buffer),
                    foregroundNotificationParams = ForegroundNotificationParams.Parser.parse(buffer),
                    foregroundServiceType = ForegroundServiceType.Parser.parse(buffer),
                )
                1u -> StopService(
                    androidShellStopForegroundServiceInternalCallId = AndroidShellStopForegroundServiceInternalCallId.Parser.parse(buffer),
                    foregroundNotificationParams = ForegroundNotificationParams.Parser.parse(buffer),
                    foregroundServiceType = ForegroundServiceType.Parser.parse(buffer),
                    hTBoolean = HTBoolean.Parser.parse(buffer),
                )
                else -> throw UnsupportedOperationException("Unknown tag for ForegroundServiceEffect")
            }
        }
    }
}
