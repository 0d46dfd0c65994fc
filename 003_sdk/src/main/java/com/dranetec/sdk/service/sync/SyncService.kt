package com.dranetec.sdk.service.sync

/**
 * Runs a device settings sync for the given trigger.
 */
internal interface SyncService {
    fun executeSync(trigger: SyncTrigger)
}
