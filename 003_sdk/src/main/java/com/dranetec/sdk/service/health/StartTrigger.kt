/*
 * Lists what can start the service. Each constant carries a fully qualified string for intent
 * extras, and the companion maps such strings back to constants.
 */
package com.dranetec.sdk.service.health

internal enum class StartTrigger(
    val asIntentExtra: String,
) {

    BOOT("com.dranetec.sdk.service.health.StartTrigger.BOOT"),
    PUSH("com.dranetec.sdk.service.health.StartTrigger.PUSH"),
    SYNC("com.dranetec.sdk.service.health.StartTrigger.SYNC"),
    SDK_API("com.dranetec.sdk.service.health.StartTrigger.SDK_API"),
    INIT("com.dranetec.sdk.service.health.StartTrigger.INIT");

    companion object {
        /**
         * Compares the extra with each constant's string; for example, the PUSH string yields
         * PUSH. Because of the fallback, callers cannot tell an unrecognized extra from a real
         * INIT.
         */
        fun forExtra(extra: String) =
            when (extra) {
                SDK_API.asIntentExtra -> SDK_API
                BOOT.asIntentExtra -> BOOT
                INIT.asIntentExtra -> INIT
                PUSH.asIntentExtra -> PUSH
                SYNC.asIntentExtra -> SYNC
                // Unknown extras fall back to INIT
                else -> INIT
            }
    }
}
