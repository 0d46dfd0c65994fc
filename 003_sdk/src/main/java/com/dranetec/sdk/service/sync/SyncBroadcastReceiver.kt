/*
 * Handles the start and stop broadcasts and decodes the SyncTrigger from its ordinal extra. When
 * the account is valid and the trigger is anything but APP_STOP, it asks the account's core SDK
 * provider to sync the device. Missing or out-of-range ordinals are only logged.
 */
package com.dranetec.sdk.service.sync

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.dranetec.sdk.logger.HTLogger
import com.dranetec.sdk.utils.Injector
import kotlinx.coroutines.delay

/**
 * Broadcast receiver for sync triggers
 * */
internal class SyncBroadcastReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        HTLogger.d(TAG, "Received sync broadcast $intent")

        // A missing extra gives -1 from getIntExtra and a null intent gives NO_VALUE, so both fail
        // the range check; with N triggers only ordinals 0 to N-1 pass.
        val triggerOrdinal = intent?.getIntExtra(TRIGGER_ORDINAL_EXTRA, -1) ?: NO_VALUE
        if (triggerOrdinal >= 0 && SyncTrigger.values().size > triggerOrdinal) {
            val accountRepository = Injector.accountRepository
            if (accountRepository.isAccountValid) {
                SyncTrigger.values()[triggerOrdinal].let { syncTrigger ->
                    if (syncTrigger != SyncTrigger.APP_STOP) {
                        val accountComponent = Injector.getAccount(accountRepository)
                        // The sync is requested with the fixed label "app_init" whatever the
                        // trigger was.
                        accountComponent.coreSDKProvider.syncDevice("app_init")
                    }
                }
            }
        } else {
            HTLogger.d(TAG, "No valid trigger specified. Skipping intent $intent")
        }
    }

    private suspend fun retry(syncStep: DeviceStateSyncStep) {
        delay(1000)
        val tryAgainResult = syncStep.execute()
        HTLogger.d(TAG, "Sync retry result is $tryAgainResult.")
    }

    companion object {
        const val TAG = "SyncBroadcastReceiver"

        const val TRIGGER_ORDINAL_EXTRA = "com.dranetec.sdk.service.sync.SyncBroadcastReceiver.TRIGGER_ORDINAL_EXTRA"

        const val NO_VALUE = -1
        const val LESS_THEN_ANR_DELAY_SECONDS = 50L
    }
}
