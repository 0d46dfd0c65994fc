/*
 * Holds a context and a location sensor and builds a HealthService from the config, state, queue,
 * scheduler and sync service passed in by the caller.
 */
package com.dranetec.sdk.service

import android.content.Context
import android.location.Location
import androidx.lifecycle.LiveData
import com.dranetec.sdk.config.HTConfig
import com.dranetec.sdk.service.health.HealthService
import com.dranetec.sdk.service.health.receivers.RegistrationManager
import com.dranetec.sdk.service.sync.SyncService
import com.dranetec.sdk.service.timer.TimedScheduler

internal class HTServiceFactory(private val ctx: Context,
                       private val locationSensor: OsSensor<Location>) {


    /**
     * Each call creates a new HealthService and a new RegistrationManager for the stored context,
     * and the factory caches neither of them.
     */
    fun getHealthService(config: LiveData<HTConfig>,
                         sdkServiceState: SdkServiceState,
                         eventsQueue: EventsQueue,
                         timedScheduler: TimedScheduler,
                         syncService: SyncService): HealthService =
        HealthService(ctx,
            config,
            eventsQueue,
            sdkServiceState,
            RegistrationManager(ctx),
            timedScheduler, syncService)

}
