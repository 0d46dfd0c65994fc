/*
 * Bundles device, manifest and OS version data into one value, written to a ByteBuffer as its
 * three parts back to back and read back by parsing them in the same order.
 */
package com.dranetec.sdk.android.types

import java.nio.ByteBuffer

data class AndroidAppData(val deviceInfo: DeviceInfo,
val manifestData: ManifestData,
val osVersionInfo: AndroidOsVersionInfo): HTPrintable {
    override fun byteCount(): Int = deviceInfo.byteCount() +
    manifestData.byteCount() +
    osVersionInfo.byteCount()

    /**
     * The write order must match Parser.parse, because the parser reads the buffer in this same
     * sequence.
     */
    override fun print(buffer: ByteBuffer) {
        deviceInfo.print(buffer)
        manifestData.print(buffer)
        osVersionInfo.print(buffer)
    }

    object Parser : com.dranetec.sdk.android.types.Parser<AndroidAppData> {
        override fun parse(buffer: ByteBuffer): AndroidAppData = AndroidAppData(
        deviceInfo = DeviceInfo.Parser.parse(buffer),
        manifestData = ManifestData.Parser.parse(buffer),
        osVersionInfo = AndroidOsVersionInfo.Parser.parse(buffer),
        )
    }
}
