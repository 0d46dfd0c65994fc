/*
 * Encodes each screen state as a bare HTFlex tag with no payload: 0 for screen on and 1 for screen
 * off.
 */
package com.dranetec.sdk.android.types

import java.nio.ByteBuffer

sealed class ScreenStatusIntent: HTPrintable {
    object ActionScreenOn : ScreenStatusIntent()
    object ActionScreenOff : ScreenStatusIntent()

    /**
     * The size is only the tag's size, because neither case carries any data after it.
     */
    override fun byteCount(): Int = when (this) {
        is ActionScreenOn -> HTFlex(0U).byteCount() + 0
        is ActionScreenOff -> HTFlex(1U).byteCount() + 0
    }

    override fun print(buffer: ByteBuffer) {
        when (this) {
            is ActionScreenOn -> HTFlex(0U).print(buffer)
            is ActionScreenOff -> HTFlex(1U).print(buffer)
        }
    }

    object Parser : com.dranetec.sdk.android.types.Parser<ScreenStatusIntent> {
        /**
         * Only tags 0 and 1 are accepted, and any other tag throws, so print and parse must keep
         * the same numbering.
         */
        override fun parse(buffer: ByteBuffer): ScreenStatusIntent = when (HTFlex.Parser.parse(buffer)) {
            HTFlex(0U) -> ActionScreenOn
            HTFlex(1U) -> ActionScreenOff
            else -> throw UnsupportedOperationException("Unknown tag for ScreenStatusIntent")
        }
    }
}
