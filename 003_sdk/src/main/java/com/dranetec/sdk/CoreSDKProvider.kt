/*
 * Routes the SDK's public calls (tracking start and stop, location, geotagging, device naming,
 * config updates, permissions) to one account's shared service state, its foreground service, and
 * its pipelines. Start and stop requests both go through timestamps stored in sdkServiceState, so
 * whichever command carries the later time wins. A start sets isTracking and sends an ACTION_START
 * intent. A stop clears isTracking and stops the service if it is running. Most slow work runs
 * inside Util.launchInForeground blocks. The companion object keeps one instance per publishable
 * key, swaps accounts when a different valid key arrives, and ends every getInstance with
 * restartIfRequired.
 */
package com.dranetec.sdk

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import android.os.Bundle

import androidx.annotation.AnyThread
import androidx.annotation.GuardedBy
import androidx.lifecycle.LiveData

import com.dranetec.coresdk.android.model.AllowMockLocationChanged
import com.dranetec.sdk.battery.BatteryDataProvider
import com.dranetec.sdk.config.HTConfig
import com.dranetec.sdk.core.SDKCore
import com.dranetec.sdk.logger.HTLogger
import com.dranetec.sdk.logger.HtLog
import com.dranetec.sdk.logger.Tags
import com.dranetec.sdk.models.GeoJSONLocation
import com.dranetec.sdk.models.GeotagProcessor
import com.dranetec.sdk.networking.AuthorizedNetworkManager
import com.dranetec.sdk.permissions.PermissionsRequestStep
import com.dranetec.sdk.permissions.WhitelistingStep
import com.dranetec.sdk.permissions.hasLocationPermission
import com.dranetec.sdk.pipelines.RegistrationPipeline
import com.dranetec.sdk.pipelines.UpdateConfigStep
import com.dranetec.sdk.repositories.AccountRepository
import com.dranetec.sdk.repositories.sanitizePk
import com.dranetec.sdk.service.DraneTecSDKService
import com.dranetec.sdk.service.SdkServiceState
import com.dranetec.sdk.service.health.StartTrigger
import com.dranetec.sdk.service.sensor.LocationSensor
import com.dranetec.sdk.service.sync.SyncService
import com.dranetec.sdk.service.sync.SyncTrigger
import com.dranetec.sdk.utils.Injector
import com.dranetec.sdk.utils.StaticUtilsAdapter
import com.dranetec.sdk.utils.Util

import org.threeten.bp.ZonedDateTime

import kotlin.jvm.JvmStatic

/**
 * Holds one account's collaborators; getInstance obtains it through
 * Injector.getAccount(...).coreSDKProvider rather than constructing it directly.
 */
internal class CoreSDKProvider(
    private val sdkServiceState: SdkServiceState,
    private val context: Context,
    private val networkManager: AuthorizedNetworkManager,
    private val config: LiveData<HTConfig>,
    val trackingStateObserver: TrackingStateObserver,
    private val geotagProcessor: GeotagProcessor,
    val accountRepository: AccountRepository,
    private val syncService: SyncService,
    private val locationSensorProvider: LocationSensor,
    private val batteryDataProvider: BatteryDataProvider,
    private val sdkCore: SDKCore
) {

    /**
     * Read from sdkServiceState on each call, like getCurrentLocation.
     */
    val latestLocation: Result<Location, OutageReason>
        get() = sdkServiceState.getLatestLocation()

    /**
     * Asks about the actual service each time, so it can disagree with sdkServiceState.isTracking;
     * restartIfRequired acts on exactly that mismatch.
     */
    val isDraneTecServiceRunning: Boolean
        get() = DraneTecSDKService.isRunning(context)

    @AnyThread
    fun restartIfRequired() {
        // Restarts only when the stored state says tracking but no service is running. The restart
        // bundle carries lastAlive under "last_active" and the INIT trigger as the event hint.
        Util.launchInForeground {
            HtLog.v("restart if required", Tags(this.javaClass))
            if (sdkServiceState.isTracking && !DraneTecSDKService.isRunning(context)) {
                HtLog.v("restart", Tags(this.javaClass))
                val defaultExtra = Bundle(2)
                defaultExtra.putLong("last_active", sdkServiceState.lastAlive)
                defaultExtra.putString("com.dranetec.sdk.service.EVENT_HINT_EXTRA", StartTrigger.INIT.asIntentExtra)
                startDranetecService(
                    "com.dranetec.sdk.service.DraneTecSdkService.ACTION_RESTART",
                    defaultExtra,
                )
            }
        }
    }

    @SuppressLint("MissingPermission")
    fun getCurrentLocation(callback: AsyncResultReceiver<Location, OutageReason>) {
        val latestLocation = sdkServiceState.getLatestLocation()
        // These failures cannot be cured by a fresh fix, so the stored result is returned
        // synchronously. Any other failure, such as NO_GPS_SIGNAL, falls through to an on-demand
        // read whose callback fires from the launched block instead.
        if (latestLocation.isFailure && latestLocation.error in listOf(
                OutageReason.LOCATION_SERVICE_DISABLED,
                OutageReason.MISSING_ACTIVITY_PERMISSION,
                OutageReason.MISSING_LOCATION_PERMISSION,
                OutageReason.NOT_TRACKING
            )) {
            callback.onResult(latestLocation)
            return
        }
        Util.launchInForeground {
            if (context.hasLocationPermission()) {
                // A SecurityException from the sensor maps to MISSING_LOCATION_PERMISSION even
                // though the permission check above passed; every other exception maps to
                // NO_GPS_SIGNAL.
                val result: Result<Location, OutageReason> = try {
                    Result.success(locationSensorProvider.get())
                } catch (ex: Exception) {
                    HTLogger.w(TAG, "Got exception while fetching current location")
                    if (ex is SecurityException) {
                        Result.failure(OutageReason.MISSING_LOCATION_PERMISSION)
                    } else {
                        Result.failure(OutageReason.NO_GPS_SIGNAL)
                    }
                }
                callback.onResult(result)
            } else {
                callback.onResult(Result.failure(OutageReason.MISSING_LOCATION_PERMISSION))
            }
        }
    }

    /**
     * Uses the current time and the "tracking.paused" hint, so a public stop is ordered against
     * remote starts by the same timestamp rule.
     */
    fun stopTracking() {
        val time = StaticUtilsAdapter.sInstance.currentTime
        stopTrackingFromRemoteCommand("tracking.paused", time)
    }

    /**
     * A public start asks for missing permissions (true) and is tagged SDK_API.
     */
    fun startTracking() {
        val time = StaticUtilsAdapter.sInstance.currentTime
        startTrackingFromRemoteCommand(StartTrigger.SDK_API, true, time)
    }

    /**
     * The given action and extras are copied into the intent built by DraneTecSDKService.start.
     */
    fun startDranetecService(intentAction: String, extras: Bundle) {
        HTLogger.v(TAG, "starting dranetec service with intent $intentAction, with extras $extras")
        DraneTecSDKService.start(context) {
            action = intentAction
            putExtras(extras)
        }
    }

    /**
     * The notification state is written first so the service reads the new values when it handles
     * ACTION_UPDATE_NOTIFICATION. If the service is not running, the values simply wait for its
     * next start.
     */
    fun applyNotificationConfig(notificationConfig: ServiceNotificationConfig) {
        val notificationState = sdkServiceState.getNotificationState()
        notificationState.smallIcon = notificationConfig.smallIconResId
        notificationState.largeIcon = notificationConfig.bigIconResId
        notificationState.title = notificationConfig.title
        notificationState.body = notificationConfig.body
        if (isDraneTecServiceRunning) {
            HTLogger.d(TAG, "Updating notification icon and message")
            startDranetecService("com.dranetec.sdk.service.DraneTecSdkService.ACTION_UPDATE_NOTIFICATION", Bundle())
        }
    }

    fun syncDevice(trigger: String) {
        // Any unrecognised trigger string maps to APP_CALL, the same as TRIGGER_USER_CALL.
        val syncTrigger = when (trigger) {
            TRIGGER_USER_CALL -> SyncTrigger.APP_CALL
            TRIGGER_GET_INSTANCE -> SyncTrigger.GET_INSTANCE
            TRIGGER_APP_INIT -> SyncTrigger.APP_START
            else -> SyncTrigger.APP_CALL
        }
        syncService.executeSync(syncTrigger)
    }

    fun geotag(geotagMeta: Map<String, *>, expected: GeoJSONLocation?): GeotagResult {
        HTLogger.d(TAG, "processing geotag with data $geotagMeta and expected $expected")
        return geotagProcessor.createGeotag(geotagMeta, expected)
    }

    /**
     * Stores the value and then re-registers with a retry delay of 10. If the account is invalid,
     * registerDevice does nothing, so the value stays only in the repository.
     */
    fun setMetadataForDevice(meta: String?) {
        accountRepository.deviceMetaData = meta
        registerDevice(10)
    }

    fun setNameForDevice(name: String?) {
        accountRepository.deviceName = name
        registerDevice(10)
    }

    /**
     * Posts false to the prohibition LiveData, then reports the change to sdkCore together with
     * the current battery state and the time.
     */
    fun enableMockLocations() {
        sdkServiceState.isFakeLocationProhibited().postValue(false)

        sdkCore.handleAction(
            AllowMockLocationChanged(
                batteryDataProvider.getCurrentBatteryState(),
                ZonedDateTime.now(),
                true
            )
        )
    }

    fun setBackgroundLocationPermissionRequired(isRequired: Boolean) {
        sdkServiceState.isBackgroundLocationPermissionRequired = isRequired
    }

    fun startTrackingFromRemoteCommand(startEvent: StartTrigger, shouldRequestPermissionsIfMissing: Boolean, eventTimestamp: String?) {
        // A null timestamp means "now". Times are compared as Strings, so the later-wins rule
        // holds only while local and remote timestamps share one sortable format.
        val startIntentTime = eventTimestamp ?: StaticUtilsAdapter.sInstance.currentTime
        // A stop received later than this start wins
        if (sdkServiceState.stopIntentTime > startIntentTime) {
            // For example, a stop stored at "…T10:05" and a start at "…T10:00" makes this start
            // return early. The health event is sent only when no service is running.
            HTLogger.d(TAG, "Stop intent time ${sdkServiceState.stopIntentTime} is later then start time $startIntentTime")
            if (!isDraneTecServiceRunning) {
                Injector.getAccount(accountRepository).eventsQueue.sendEvents(
                    listOf(
                        Injector.eventFactory.getHealthEvent("status.update", "start ignored due to stop on ${sdkServiceState.stopIntentTime}")
                    )
                )
            }
            return
        }
        // The start time is recorded before isTracking and the intent, so a stop that arrives
        // afterwards is compared against this start.
        sdkServiceState.startIntentTime = startIntentTime
        val extras = Bundle(3).apply {
            putString("com.dranetec.sdk.service.EVENT_HINT_EXTRA", startEvent.asIntentExtra)
            putBoolean("com.dranetec.sdk.service.SHOULD_REQEST_PERMISSIONS_IF_MISSING", shouldRequestPermissionsIfMissing)
            // "last_active" is added only when tracking was already on and the location provider
            // is enabled.
            if (sdkServiceState.isTracking && sdkServiceState.isLocationProviderEnabled) {
                putLong("last_active", sdkServiceState.lastAlive)
            }
        }
        // isTracking is set before the service starts, so restartIfRequired sees tracking as
        // intended even if the start intent is lost.
        if (sdkServiceState.isNotTracking) {
            sdkServiceState.isTracking = true
        }
        startDranetecService("com.dranetec.sdk.service.DraneTecSdkService.ACTION_START", extras)
    }

    fun stopTrackingFromRemoteCommand(eventHint: String, commandTimestamp: String?) {
        // This mirrors the start path: a null time means "now", and times are compared as Strings.
        val stopIntentTime = commandTimestamp ?: StaticUtilsAdapter.sInstance.currentTime
        // A start received later than this stop wins
        if (sdkServiceState.startIntentTime > stopIntentTime) {
            HTLogger.d(TAG, "Start intent time ${sdkServiceState.startIntentTime} is later then stop time $stopIntentTime")
            // Here the health event is sent only when the service is running, the opposite of the
            // start path.
            if (isDraneTecServiceRunning) {
                Injector.getAccount(accountRepository).eventsQueue.sendEvents(
                    listOf(
                        Injector.eventFactory.getHealthEvent("status.update", "stop ignored due to start on ${sdkServiceState.startIntentTime}")
                    )
                )
            }
            return
        }
        // Recording the stop time lets a later start with an earlier timestamp be rejected.
        sdkServiceState.stopIntentTime = stopIntentTime
        // isTracking is cleared even when no service is running, which stops restartIfRequired
        // from bringing the service back.
        if (sdkServiceState.isTracking) {
            sdkServiceState.isTracking = false
        }
        if (isDraneTecServiceRunning) {
            DraneTecSDKService.stop(context) {
                action = "com.dranetec.sdk.service.DraneTecSdkService.ACTION_STOP"
                putExtra("com.dranetec.sdk.service.EVENT_HINT_EXTRA", eventHint)
            }
        }
    }

    fun requestPermissions() {
        // The permission check runs to completion before the whitelisting step within the same
        // launched block.
        Util.launchInForeground {
            val permissionStep = PermissionsRequestStep(context, true, sdkServiceState.isBackgroundLocationPermissionRequired)
            permissionStep.performPermissionsCheck()
            val whitelistingStep = WhitelistingStep(context, sdkServiceState)
            whitelistingStep.runStep()
        }
    }

    /**
     * Does nothing for an invalid account. Otherwise it builds a fresh RegistrationPipeline on
     * each call, passing retryDelay through.
     */
    fun registerDevice(retryDelay: Int) {
        if (accountRepository.isAccountValid) {
            Util.launchInForeground {
                val pipeline = RegistrationPipeline(
                    context,
                    sdkServiceState,
                    networkManager,
                    config,
                    accountRepository,
                    retryDelay
                )
                pipeline.registerAsync()
            }
        }
    }

    fun updateConfig(configUrl: String) {
        HtLog.v("Update config from Url $configUrl", Tags(javaClass))

        // A URL equal to the current config id is treated as already applied, so no download step
        // is created.
        if (configUrl == sdkServiceState.getCurrentConfigId()) {
            HtLog.v("this config is already in use", Tags(javaClass))
            return
        }

        Util.launchInForeground {
            val step = UpdateConfigStep(
                Injector.basicNetworkManager,
                config,
                configUrl,
                sdkServiceState,
                Injector.timedScheduler,
                Injector.configRepository,
                Injector.batteryDataProvider,
                sdkCore
            )
            step.runStep()
        }
    }

    companion object {
        private const val TAG: String = "CoreSDKProvider"

        const val TRIGGER_USER_CALL = "user_call"
        const val TRIGGER_GET_INSTANCE = "get_instance"
        const val TRIGGER_APP_INIT = "app_init"

        private val sInstanceGuard = Any()

        @field:GuardedBy(value = "sInstanceGuard")
        @Volatile
        private var sInstance: CoreSDKProvider? = null

        @JvmStatic
        @Throws(IllegalArgumentException::class)
        fun getInstance(publishableKey: String): CoreSDKProvider {
            HtLog.d("initializing for key $publishableKey", Tags(CoreSDKProvider::class.java))
            return if (sInstance == null) {
                var account: AccountRepository?
                synchronized(sInstanceGuard) {
                    if (sInstance == null) {
                        account = Injector.accountRepository.createAccount(publishableKey, Injector.osFrameworkApi)
                        // require throws IllegalArgumentException before sInstance is assigned, so
                        // an invalid first key leaves sInstance null and a later call tries again.
                        require(account!!.isAccountValid) { "Can't initialize with invalid publishable key" }
                        sInstance = Injector.getAccount(account!!).coreSDKProvider
                    }
                }
                sInstance!!
            } else {
                if (publishableKey.sanitizePk() != sInstance!!.accountRepository.publishableKey) {
                    synchronized(sInstanceGuard) {
                        // If account was re-initialized with valid different key
                        val oldAccount = Injector.getAccount(sInstance!!.accountRepository)
                        val newAccountRepository = Injector.accountRepository.createAccount(publishableKey, Injector.osFrameworkApi)
                        // The new key is validated before the old account is touched, so an
                        // invalid key throws and the current instance stays in place.
                        require(newAccountRepository.isAccountValid) { "Can't initialize with invalid publishable key" }

                        // Tracking is stopped while the old account's service is still running,
                        // and only then is the old state dropped and the new account installed.
                        if (sInstance!!.isDraneTecServiceRunning) {
                            sInstance!!.stopTracking()
                        }
                        oldAccount.dropState()
                        val newAccount = Injector.switchAccount(newAccountRepository)
                        sInstance = newAccount.coreSDKProvider
                    }
                }
                sInstance!!
            }.apply {
                // Runs after every path, so each getInstance call also restarts a service that
                // should be tracking but has stopped.
                restartIfRequired()
            }
        }
    }
}
