/*
 * Builds the per-account object graph in one constructor. It checks the account first, creates one
 * SdkServiceState, then resolves the config from that state's current config id. Networking,
 * geotag processing, tracking observation, sync, the core provider, the events queue and the
 * service manager are then wired on top of these shared pieces. dropState wipes the persisted
 * state and database rows but leaves the built objects in place.
 */
package com.dranetec.sdk.utils

import android.content.Context
import com.dranetec.sdk.CoreSDKProvider
import com.dranetec.sdk.TrackingStateObserver
import com.dranetec.sdk.config.HTConfig
import com.dranetec.sdk.models.GeotagProcessor
import com.dranetec.sdk.networking.AuthorizedNetworkManager
import com.dranetec.sdk.networking.HTTPClient
import com.dranetec.sdk.repositories.AccountRepository
import com.dranetec.sdk.repositories.ConfigRepository
import com.dranetec.sdk.service.EventsQueue
import com.dranetec.sdk.service.HTServiceFactory
import com.dranetec.sdk.service.SdkServiceState
import com.dranetec.sdk.service.ServiceManager
import com.dranetec.sdk.service.sync.DeviceSyncStepFactory
import com.dranetec.sdk.service.sync.SyncBroker
import com.dranetec.sdk.service.sync.SyncService

internal class AccountScopeEntities(
    account: AccountRepository,
    ctx: Context,
) {
    val sdkServiceState: SdkServiceState
    val config: HTConfig
    private val httpClient: HTTPClient
    val networkManager: AuthorizedNetworkManager
    private val geotagProcessor: GeotagProcessor
    val trackingStateObserver: TrackingStateObserver
    internal val syncStepFactory: DeviceSyncStepFactory
    val syncService: SyncService
    val coreSDKProvider: CoreSDKProvider
    val eventsQueue: EventsQueue
    private val serviceFactory: HTServiceFactory
    val serviceManager: ServiceManager

    init {
        // Fails before anything is created, so an invalid account never yields a partly built
        // graph.
        if (!account.isAccountValid) {
            throw IllegalArgumentException("No valid account in repository")
        }
        // This single state instance is passed to the observer, sync steps, core provider, events
        // queue and service manager, so they all read and write the same state.
        sdkServiceState = SdkServiceState(
            Injector.getDataStore(),
            Injector.getTimedScheduler(),
            Injector.getConfigRepository(),
        )
        val configRepository: ConfigRepository = Injector.getConfigRepository()
        // A missing config id is passed as an empty string rather than null.
        val configId: String = sdkServiceState.currentConfigId ?: ""
        config = configRepository.configForId(configId)
        httpClient = HTTPClient(ctx)
        // One network manager, built from this config and account, is reused by geotagging, sync,
        // the core provider and the events queue.
        networkManager = AuthorizedNetworkManager(config, account, httpClient)
        geotagProcessor = GeotagProcessor(
            ctx, networkManager, config, account, Injector.getGson(), Injector.getDbHelper(),
            sdkServiceState
        )
        trackingStateObserver = TrackingStateObserver(
            ctx,
            sdkServiceState,
            account,
        )
        syncStepFactory = DeviceSyncStepFactory(
            networkManager,
            config,
            sdkServiceState,
            Injector.getTimedScheduler(),
            Injector.getGson()
        )
        // The sync broker is created from the step factory, then handed to both CoreSDKProvider
        // and ServiceManager.
        syncService = SyncBroker(
            ctx, Injector.getTimedScheduler(), syncStepFactory
        )
        coreSDKProvider = CoreSDKProvider(
            sdkServiceState, ctx, networkManager, config, trackingStateObserver, geotagProcessor,
            account, syncService,
        )
        eventsQueue = EventsQueue(
            ctx, sdkServiceState, config, networkManager, account, Injector.getGson(),
            Injector.getDbHelper()
        )
        // The factory receives the location sensor held by Injector and is used only by
        // ServiceManager.
        serviceFactory = HTServiceFactory(ctx, Injector.locationSensor)
        serviceManager = ServiceManager(
            ctx,
            config,
            sdkServiceState,
            eventsQueue,
            Injector.getTimedScheduler(),
            syncService,
            serviceFactory
        )
    }

    /**
     * Clears the shared state and deletes all rows through the database helper from Injector, the
     * same accessor used by the geotag processor and the events queue.
     */
    fun dropState() {
        sdkServiceState.dropState()
        Injector.getDbHelper().deleteAll()
    }
}
