/*
 * Pairs a plugin id with typed parameters for byte serialization; byteCount is the sum of both
 * parts' sizes, so the buffer can be sized before print. Parser reads the two parts back in the
 * same order, using HTUUID's parser and then the supplied parameters parser.
 */
package com.dranetec.sdk.android.types

import java.nio.ByteBuffer

// Plugin id paired with the request's parameters, serialized as the id followed by the parameters
public data class PluginRequest<Params: HTPrintable>(
    val pluginId: HTUUID,
    val params: Params,
): HTPrintable {
    override fun byteCount(): Int = pluginId.byteCount() + params.byteCount()

    override fun print(buffer: ByteBuffer) {
        pluginId.print(buffer)
        params.print(buffer)
    }

    public data class Parser<Params: HTPrintable>(
        private val paramsParser: com.dranetec.sdk.android.types.Parser<Params>,
    ): com.dranetec.sdk.android.types.Parser<PluginRequest<Params>> {
        /**
         * The read order must match print's order, or every request would be misread.
         */
        override fun parse(buffer: ByteBuffer): PluginRequest<Params> {
            return PluginRequest(
                HTUUID.Parser.parse(buffer),
                paramsParser.parse(buffer)
            )
        }
    }
}
