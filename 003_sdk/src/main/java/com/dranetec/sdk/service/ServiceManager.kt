/*
 * Starts and stops the SDK's tracking services and tells the SDK core to switch location work on
 * or off. Start and stop run under one Mutex, and isTrackingActive records the result so a
 * repeated start is skipped. Location-key changes from SdkServiceState, and AccessDeniedEvent
 * posts from EventBus, also drive these switches. An OnAction is sent only with granted
 * permissions, an enabled provider and a loaded config.
 */
package com.dranetec.sdk.service

import androidx.lifecycle.LiveData

import com.dranetec.coresdk.android.model.OffAction
import com.dranetec.coresdk.android.model.OnAction
import com.dranetec.sdk.battery.BatteryDataProvider
import com.dranetec.sdk.config.HTConfig
import com.dranetec.sdk.core.SDKCore
import com.dranetec.sdk.core.toSdkJson
import com.dranetec.sdk.logger.HTLogger
import com.dranetec.sdk.networking.AccessDeniedEvent
import com.dranetec.sdk.service.health.HealthService
import com.dranetec.sdk.service.health.StartEvent
import com.dranetec.sdk.service.sync.SyncService
import com.dranetec.sdk.service.timer.TimedScheduler
import com.dranetec.sdk.utils.Util

import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.threeten.bp.ZonedDateTime

internal class ServiceManager(
    private val config: LiveData<HTConfig>,
    private val sdkServiceState: SdkServiceState,
    private val eventsQueue: EventsQueue,
    scheduler: TimedScheduler,
    syncService: SyncService?,
    serviceFactory: HTServiceFactory,
    private val batteryDataProvider: BatteryDataProvider,
    private val sdkCore: SDKCore
) : SdkServiceState.OnStateChangeListener {

    companion object {
        private const val TAG = "ServiceManager"
    }

    /**
     * Starts unlocked and is not reentrant, so onTrackingStop must not be called from inside
     * onTrackingStart's locked block.
     */
    private val lock = Mutex(false)

    /**
     * Initializers run in declaration order, so this listener is registered before healthService
     * exists; onStateChanged never uses healthService.
     */
    init {
        this.sdkServiceState.addOnStateChangedListener(this)
    }

    /**
     * syncService must be non-null here, or the !! throws during construction.
     */
    private val healthService: HealthService =
        serviceFactory.getHealthService(
            config,
            sdkServiceState, eventsQueue, scheduler, syncService!!
        )

    /**
     * Written only under the lock, but onStateChanged reads it without the lock.
     */
    var isTrackingActive = false
        private set

    init {
        EventBus.getDefault().register(this)
    }

    suspend fun onTrackingStart(startEvent: StartEvent) {
        HTLogger.i(TAG, "Starting SDK services")
        lock.withLock {

            // The tracking is already started.
            if (isTrackingActive) {
                HTLogger.d(TAG, "Already started. Skipping")
                // withLock is inline, so this return leaves onTrackingStart and still releases the
                // lock.
                return
            }

            healthService.startService(startEvent)

            // Health and events services start even without location, and the OnAction then waits
            // for a later onStateChanged.
            if (sdkServiceState.isLocationPermissionsGranted
                && sdkServiceState.isLocationProviderEnabled) {
                // config.value is null until the LiveData has a value; no OnAction is sent then.
                config.value?.let {
                    val currentBatteryState = batteryDataProvider.getCurrentBatteryState()
                    val time = ZonedDateTime.now()

                    sdkCore.handleAction(
                        OnAction(
                            currentBatteryState,
                            time,
                            it.json.toSdkJson(),
                            immediateStart = false
                        )
                    )
                }
            }

            eventsQueue.startService()

            sdkServiceState.updateLastAlive()
            // Set last, so an exception in an earlier step leaves it false and a later start tries
            // again.
            isTrackingActive = true
        }
    }

    /**
     * There is no isTrackingActive check, so every call sends an OffAction and stops both
     * services, even when tracking is already stopped.
     */
    internal suspend fun onTrackingStop(hint: String?) {
        lock.withLock {
            val currentBatteryState = batteryDataProvider.getCurrentBatteryState()
            val time = ZonedDateTime.now()

            sdkCore.handleAction(
                OffAction(
                    currentBatteryState,
                    time
                )
            )

            healthService.stopService(hint)
            eventsQueue.stopService()

            isTrackingActive = false
        }
    }

    suspend fun onTrackingPaused(hint: String?) {
        HTLogger.d(TAG, "onTrackingPaused. Stopping services ")
        onTrackingStop(hint)
    }

    @Subscribe
    fun handleAccessDeniedEvent(accessDeniedEvent: AccessDeniedEvent?) {
        // onTrackingStop suspends and may wait for the lock, so it runs in a background coroutine
        // rather than on the posting thread.
        Util.launchInBackground {
            HTLogger.d(TAG, "Received accessDenied events. Stopping services")
            onTrackingStop("access.denied")
        }
    }

    override fun onStateChanged(sdkServiceState: SdkServiceState, changedKey: String) {
        HTLogger.d(TAG, "onStateChanged for key $changedKey")
        // Keys other than these two are ignored.
        when(changedKey) {
            "location_provider_enabled",
            "is_location_enabled" -> {
                // For example, with tracking active and permission granted, a provider switching
                // on sends an OnAction. With tracking inactive and both flags true, neither branch
                // runs.
                if (isTrackingActive
                    && sdkServiceState.isLocationProviderEnabled
                    && sdkServiceState.isLocationPermissionsGranted
                ) {
                    config.value?.let {
                        val currentBatteryState = batteryDataProvider.getCurrentBatteryState()
                        val time = ZonedDateTime.now()

                        sdkCore.handleAction(
                            OnAction(
                                currentBatteryState,
                                time,
                                it.json.toSdkJson(),
                                immediateStart = false
                            )
                        )
                    }
                } else if (
                    !sdkServiceState.isLocationPermissionsGranted
                    || !sdkServiceState.isLocationProviderEnabled
                ) {
                    // This OffAction leaves isTrackingActive and the services unchanged, so an
                    // OnAction from the branch above can resume location work.
                    val currentBatteryState = batteryDataProvider.getCurrentBatteryState()
                    val time = ZonedDateTime.now()

                    sdkCore.handleAction(
                        OffAction(
                            currentBatteryState,
                            time
                        )
                    )
                }
            }
        }
    }

}
