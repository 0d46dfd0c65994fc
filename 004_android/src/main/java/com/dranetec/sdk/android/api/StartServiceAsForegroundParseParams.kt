/*
 * Wraps the held byte array in a ByteBuffer set to little-endian order. It then hands that buffer
 * to ForegroundNotificationParams.Parser.parse when invoked.
 */
package com.dranetec.sdk.android.api

import com.dranetec.sdk.android.types.ForegroundNotificationParams
import java.nio.ByteBuffer
import java.nio.ByteOrder

internal class StartServiceAsForegroundParseParams(private val bytes: ByteArray) :
    () -> ForegroundNotificationParams {
    override fun invoke(): ForegroundNotificationParams {
        // Little-endian order reads multi-byte fields with the least significant byte first, so
        // the bytes 01 00 00 00 read as the Int 1.
        return ForegroundNotificationParams.Parser.parse(
            ByteBuffer
                .wrap(bytes)
                .order(ByteOrder.LITTLE_ENDIAN)
        )
    }
}
