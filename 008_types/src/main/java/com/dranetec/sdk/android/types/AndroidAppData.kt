/*
 * Reads and writes an app's device info, home directory path, manifest data and OS version info as
 * one binary record in a ByteBuffer. Parser reads the four parts in field order and print writes
 * them in the same order, so the two must change together; byteCount adds up the parts' sizes.
 */
package com.dranetec.sdk.android.types

import java.nio.ByteBuffer

data class AndroidAppData (
        val deviceInfo: DeviceInfo,
        val homeDirectoryPath: HTString,
        val manifestData: ManifestData,
        val osVersionInfo: AndroidOsVersionInfo
) : HTPrintable {

    object Parser : com.dranetec.sdk.android.types.Parser<AndroidAppData> {
        override fun parse(buffer: ByteBuffer): AndroidAppData {
            // Kotlin evaluates these arguments left to right, so each nested parser starts where
            // the previous one stopped in the shared buffer.
            return AndroidAppData(
                    DeviceInfo.Parser.parse(buffer),
                    HTString.Parser.parse(buffer),
                    ManifestData.Parser.parse(buffer),
                    AndroidOsVersionInfo.Parser.parse(buffer)
            )
        }
    }

    override fun print(buffer: ByteBuffer) {
        deviceInfo.print(buffer)
        homeDirectoryPath.print(buffer)
        manifestData.print(buffer)
        osVersionInfo.print(buffer)
    }

    override fun byteCount(): Int {
        return deviceInfo.byteCount() +
                homeDirectoryPath.byteCount() +
                manifestData.byteCount() +
                osVersionInfo.byteCount()
    }
}
