package com.dranetec.sdk.service.sync

/**
 * Why a sync runs. The ordinal travels in SyncBroadcastReceiver's intents.
 */
enum class SyncTrigger {
    APP_START,
    APP_STOP,
    APP_CALL,
    GET_INSTANCE
}
