/*
 * Describes a plugin as five fields written back to back, each by its own print method, with no
 * separators or length header. byteCount sums the same five fields. Parser reads them in the same
 * order, so print and parse must keep matching field orders.
 */
package com.dranetec.sdk.android.types

import java.nio.ByteBuffer

data class HTPluginInfo(
    val pluginId: HTUUID,
    val pluginType: PluginType,
    val gradleArtifactId: HTString,
    val gradleVersion: HTString,
    val metadata: HTOptional<HTJson>,
) : HTPrintable {

    override fun byteCount(): Int {
        return pluginId.byteCount() +
                pluginType.byteCount() +
                gradleArtifactId.byteCount() +
                gradleVersion.byteCount() +
                metadata.byteCount()
    }

    override fun print(buffer: ByteBuffer) {
        pluginId.print(buffer)
        pluginType.print(buffer)
        gradleArtifactId.print(buffer)
        gradleVersion.print(buffer)
        metadata.print(buffer)
    }

    object Parser :
        com.dranetec.sdk.android.types.Parser<HTPluginInfo> {
        override fun parse(buffer: ByteBuffer): HTPluginInfo {
            return HTPluginInfo(
                pluginId = HTUUID.Parser.parse(buffer),
                pluginType = PluginType.Parser.parse(buffer),
                gradleArtifactId = HTString.Parser.parse(buffer),
                gradleVersion = HTString.Parser.parse(buffer),
                metadata = HTOptional.Parser(HTJson.Parser).parse(buffer),
            )
        }
    }
}
