/*
 * Encodes each service event as an HTFlex tag, 0 or 1, sometimes followed by a payload.
 * OnTaskRemoved is the tag alone, while OnTrimMemory adds its HTInt after tag 1.
 */
package com.dranetec.sdk.android.types

import java.nio.ByteBuffer

sealed class ServiceCallbackEvent: HTPrintable {
    object OnTaskRemoved : ServiceCallbackEvent()
    data class OnTrimMemory(val hTInt: HTInt) : ServiceCallbackEvent()

    override fun byteCount(): Int = when (this) {
        is OnTaskRemoved -> HTFlex(0U).byteCount() + 0
        is OnTrimMemory -> HTFlex(1U).byteCount() + hTInt.byteCount()
    }

    override fun print(buffer: ByteBuffer) {
        when (this) {
            is OnTaskRemoved -> HTFlex(0U).print(buffer)
            is OnTrimMemory -> {
                // The tag must come before the HTInt, since Parser picks the case from the tag and
                // reads the HTInt only after tag 1.
                HTFlex(1U).print(buffer)
                hTInt.print(buffer)
            }
        }
    }

    object Parser : com.dranetec.sdk.android.types.Parser<ServiceCallbackEvent> {
        /**
         * Any tag other than 0 or 1 throws.
         */
        override fun parse(buffer: ByteBuffer): ServiceCallbackEvent = when (HTFlex.Parser.parse(buffer)) {
            HTFlex(0U) -> OnTaskRemoved
            HTFlex(1U) -> OnTrimMemory(HTInt.Parser.parse(buffer))
            else -> throw UnsupportedOperationException("Unknown tag for ServiceCallbackEvent")
        }
    }
}
