/*
 * Builds a DeviceStateSyncStep for each trigger, binding the shared network manager, config
 * stream, service state, scheduler and Gson, so a caller such as SyncBroker only supplies the
 * trigger.
 */
package com.dranetec.sdk.service.sync

import androidx.lifecycle.LiveData
import com.google.gson.Gson
import com.dranetec.sdk.config.HTConfig
import com.dranetec.sdk.networking.AuthorizedNetworkManager
import com.dranetec.sdk.service.SdkServiceState
import com.dranetec.sdk.service.timer.TimedScheduler

internal class DeviceSyncStepFactory(
    private val networkManager: AuthorizedNetworkManager,
    private val config: LiveData<HTConfig>,
    private val sdkServiceState: SdkServiceState,
    private val scheduler: TimedScheduler,
    private val gson: Gson
) {
    /**
     * Each call returns a new step, and nothing is cached between calls.
     */
    fun create(trigger: SyncTrigger): DeviceStateSyncStep {
        return DeviceStateSyncStep(networkManager, config, sdkServiceState, trigger, scheduler, gson)
    }
}
