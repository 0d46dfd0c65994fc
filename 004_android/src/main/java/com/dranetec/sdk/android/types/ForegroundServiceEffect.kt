/*
 * Models a request to start or to stop a foreground service, each carrying its own call id, and
 * converts it to and from bytes in a ByteBuffer. The byteCount method reports the size that print
 * writes, so a caller can allocate a buffer of the right size before printing. The print method
 * writes the tag and then the id. Parser reads them back in that same order, so the tag numbers
 * and field order must stay identical in all three places.
 */
package com.dranetec.sdk.android.types

import java.nio.ByteBuffer

sealed class ForegroundServiceEffect: com.dranetec.sdk.android.types.HTPrintable {
    data class StartService(val androidShellStartForegroundServiceInternalCallId: com.dranetec.sdk.android.types.AndroidShellStartForegroundServiceInternalCallId): ForegroundServiceEffect()
    data class StopService(val androidShellStopForegroundServiceInternalCallId: com.dranetec.sdk.android.types.AndroidShellStopForegroundServiceInternalCallId): ForegroundServiceEffect()

   // Each variant is written as an HTFlex tag (0 = StartService, 1 = StopService) followed by its call id
   override fun byteCount(): Int {
        /**
         * Each branch adds the tag's encoded size to the id's size, matching exactly what print
         * writes for that variant.
         */
        when (this) {
            is ForegroundServiceEffect.StartService -> {
                return com.dranetec.sdk.android.types.HTFlex(0).byteCount() +
                            androidShellStartForegroundServiceInternalCallId.byteCount()
            }
            is ForegroundServiceEffect.StopService -> {
                return com.dranetec.sdk.android.types.HTFlex(1).byteCount() +
                            androidShellStopForegroundServiceInternalCallId.byteCount()
            }
        }
    }


    /**
     * The tag values written here must match the branches in Parser, or the bytes will decode to
     * the wrong variant.
     */
    override fun print(buffer: ByteBuffer) {
        when (this) {
            is ForegroundServiceEffect.StartService -> {
                com.dranetec.sdk.android.types.HTFlex(0).print(buffer)
                androidShellStartForegroundServiceInternalCallId.print(buffer)
            }
            is ForegroundServiceEffect.StopService -> {
                com.dranetec.sdk.android.types.HTFlex(1).print(buffer)
                androidShellStopForegroundServiceInternalCallId.print(buffer)
            }
        }
    }

    object Parser: com.dranetec.sdk.android.types.Parser<ForegroundServiceEffect> {
        override fun parse(buffer: ByteBuffer): ForegroundServiceEffect {
            // The tag is read first, and then the call id for that variant is read from the same
            // buffer. Any tag other than 0 or 1 throws.
            return when (com.dranetec.sdk.android.types.HTFlex.Parser.parse(buffer).value) {
                0 ->
                ForegroundServiceEffect.StartService(
                com.dranetec.sdk.android.types.AndroidShellStartForegroundServiceInternalCallId.Parser.parse(buffer)
                        )
                1 ->
                ForegroundServiceEffect.StopService(
                com.dranetec.sdk.android.types.AndroidShellStopForegroundServiceInternalCallId.Parser.parse(buffer)
                        )
                else -> throw UnsupportedOperationException("Unknown tag for ForegroundServiceEffect")
            }
        }
    }
}
