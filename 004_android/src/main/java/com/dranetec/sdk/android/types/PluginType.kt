/*
 * Gives each plugin kind a numeric tag written as an HTFlex, and Parser turns the tag back into
 * the matching singleton object.
 */
package com.dranetec.sdk.android.types

import java.nio.ByteBuffer

public sealed class PluginType: HTPrintable {
    /**
     * The tags, 0 for LocationServices and 1 for PushService, must stay identical in byteCount,
     * print and Parser, or encoded values will decode as the wrong kind.
     */
    override fun byteCount(): Int = HTFlex(
        when (this) {
            is LocationServices -> 0u
            is PushService -> 1u
        }
    ).byteCount()

    override fun print(buffer: ByteBuffer) {
        return HTFlex(when (this) {
            is LocationServices -> 0u
            is PushService -> 1u
        }).print(buffer)
    }

    public object LocationServices: PluginType()
    public object PushService: PluginType()
    public object Parser: com.dranetec.sdk.android.types.Parser<PluginType> {
        override fun parse(buffer: ByteBuffer): PluginType =
            when (HTFlex.Parser.parse(buffer).rawValue) {
                0u -> LocationServices
                1u -> PushService
                else -> throw UnsupportedOperationException("Unknown tag for PluginType")
            }
    }
}
