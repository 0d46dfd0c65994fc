/*
 * Encodes a plugin's outcome for the byte-buffer wire format. byteCount sizes it, print writes it,
 * and the nested Parser reads it back. The Parser decodes the success side with the supplied
 * response parser and the failure side with AndroidError.Parser.
 */
package com.dranetec.sdk.android.types

import java.nio.ByteBuffer

// Plugin id paired with the plugin's result, serialized as the id followed by the result
public data class PluginResponse<Response: HTPrintable>(
    val pluginId: HTUUID,
    val response: HTResult<Response, AndroidError>,
): HTPrintable {
    override fun byteCount(): Int = 0 + pluginId.byteCount() + response.byteCount()

    override fun print(buffer: ByteBuffer) {
        pluginId.print(buffer)
        response.print(buffer)
    }

    public data class Parser<Response: HTPrintable>(
        private val responseParser: com.dranetec.sdk.android.types.Parser<Response>,
    ): com.dranetec.sdk.android.types.Parser<PluginResponse<Response>> {
        override fun parse(buffer: ByteBuffer): PluginResponse<Response> {
            // The arguments are evaluated in order, so the id is consumed before the result, which
            // is the same order print writes them; swapping them would misread the buffer.
            return PluginResponse(
                HTUUID.Parser.parse(buffer),
                HTResult.Parser(responseParser, AndroidError.Parser).parse(buffer)
            )
        }
    }
}
