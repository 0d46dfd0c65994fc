/*
 * Builds the object graph for one valid account from application-wide components, and fails
 * construction when the repository holds no valid account. A single sdkServiceState and its config
 * feed most collaborators, networkManager carries the account into the networked parts, and
 * eventsQueue with legacyEventsMapper is shared by the effect handlers given to Core. Kotlin runs
 * initializers top to bottom, so each property can use only the ones declared above it, and
 * reordering them breaks the build. dropState clears both the service state and the database
 * contents.
 */
package com.dranetec.sdk.utils

import com.dranetec.sdk.CoreSDKProvider
import com.dranetec.sdk.core.SDKCore
import com.dranetec.sdk.repositories.AccountRepository
import com.dranetec.sdk.service.sync.SyncService

internal class AccountScope(applicationScope: ApplicationScope, account: AccountRepository) {
    private val context = applicationScope.context

    /**
     * Runs before every property below, so an invalid account throws IllegalArgumentException
     * before any network, sensor or queue object is created.
     */
    init {
        if (!account.isAccountValid) {
            throw IllegalArgumentException("No valid account in repository")
        }
    }

    val sdkServiceState = com.dranetec.sdk.service.SdkServiceState(
        dataStore = applicationScope.dataStore,
        timedScheduler = applicationScope.timedScheduler,
        configRepository = Injector.configRepository,
    )

    private val activityProvider = com.dranetec.sdk.activity.ActivityProvider(
        context,
        sdkServiceState = sdkServiceState,
    )

    /**
     * The lazy delays creation only until the serviceFactory initializer reads it, and that still
     * happens during construction; the same instance then goes to Core and coreSDKProvider.
     */
    private val locationSensor by lazy {
        com.dranetec.sdk.service.sensor.LocationSensor(
            context, sdkServiceState
        )
    }

    private val httpClient = com.dranetec.sdk.networking.HTTPClient(context)

    val networkManager = com.dranetec.sdk.networking.AuthorizedNetworkManager(
        sdkServiceState.getConfig(),
        account,
        httpClient
    )

    private val geotagProcessor = com.dranetec.sdk.models.GeotagProcessor(
        context, networkManager, sdkServiceState.getConfig(), account,
        applicationScope.gson,
        applicationScope.dbHelper,
        sdkServiceState
    )

    val trackingStateObserver = com.dranetec.sdk.TrackingStateObserver(
        context, sdkServiceState, account
    )

    private val syncStepFactory = com.dranetec.sdk.service.sync.DeviceSyncStepFactory(
        networkManager,
        sdkServiceState.getConfig(),
        sdkServiceState,
        applicationScope.timedScheduler,
        applicationScope.gson
    )

    /**
     * Sync steps come from syncStepFactory, and the same syncService is handed to both
     * coreSDKProvider and serviceManager.
     */
    private val syncService: SyncService = com.dranetec.sdk.service.sync.SyncBroker(
        context = context,
        timedScheduler = applicationScope.timedScheduler,
        taskFactory = syncStepFactory,
    )

    val eventsQueue = com.dranetec.sdk.service.EventsQueue(
        context, sdkServiceState, sdkServiceState.getConfig(), networkManager,
        account, applicationScope.gson, applicationScope.dbHelper
    )

    private val serviceFactory =
        com.dranetec.sdk.service.HTServiceFactory(context, locationSensor)

    private val legacyEventsMapper =
        com.dranetec.sdk.events.LegacyEventsMapper(StaticUtilsAdapter.sInstance)

    /**
     * Four of the five effect handlers write through the shared eventsQueue and
     * legacyEventsMapper; only RequestActivityUpdatesHandler talks to activityProvider, which Core
     * also receives directly.
     */
    val sdkCore: SDKCore = com.dranetec.sdk.core.Core(
        sdkServiceState = sdkServiceState,
        sendLocationsEffectHandler = com.dranetec.sdk.effects.SendLocationsEffectHandler(
            sdkServiceState, eventsQueue,
            legacyEventsMapper,
        ),
        outageEffectHandler = com.dranetec.sdk.effects.OutageEffectHandler(
            eventsQueue,
            legacyEventsMapper,
        ),
        resumptionEffectHandler = com.dranetec.sdk.effects.ResumptionEffectHandler(
            eventsQueue,
            legacyEventsMapper,
        ),
        requestActivityUpdatesHandler = com.dranetec.sdk.effects.RequestActivityUpdatesHandler(
            activityProvider
        ),
        activityHandler = com.dranetec.sdk.effects.ActivityHandler(
            eventsQueue,
            legacyEventsMapper,
        ),
        timerManager = com.dranetec.sdk.service.timer.CoroutineTimerManager(),
        activityProvider = activityProvider,
        locationProvider = locationSensor,
        batteryDataProvider = Injector.batteryDataProvider
    )

    val coreSDKProvider = CoreSDKProvider(
        sdkServiceState,
        context,
        networkManager,
        sdkServiceState.getConfig(),
        trackingStateObserver,
        geotagProcessor,
        account,
        syncService,
        locationSensor,
        Injector.batteryDataProvider,
        sdkCore,
    )

    val serviceManager = com.dranetec.sdk.service.ServiceManager(
        sdkServiceState.getConfig(), sdkServiceState, eventsQueue,
        applicationScope.timedScheduler,
        syncService,
        serviceFactory,
        Injector.batteryDataProvider,
        sdkCore,
    )

    /**
     * Clears sdkServiceState first, then calls deleteAll on the database helper held by Injector,
     * not on the one from applicationScope.
     */
    fun dropState() {
        sdkServiceState.dropState()
        Injector.dbHelper.deleteAll()
    }
}
