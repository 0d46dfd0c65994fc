/*
 * Turns operating-system location fixes into location events on the events queue, and keeps mocked
 * positions out when the shared state forbids them. startService registers the service as a state
 * listener, hands a one-off fix request to Util.launchInForeground, and subscribes at an interval
 * chosen for the current activity. onStateChanged subscribes again whenever the activity changes.
 * Every fix, whether one-off or subscribed, goes through onLocationReceived. That method either
 * reports a mocked-location outage or clamps the fix's time, builds an event, refreshes shared
 * state and enqueues the event. stopService unsubscribes and removes the listener, and
 * isServiceRunning turns repeated starts into no-ops.
 */
package com.dranetec.sdk.service.location

import android.Manifest.permission
import android.location.Location
import androidx.annotation.RequiresPermission
import com.dranetec.sdk.config.HTConfig
import com.dranetec.sdk.config.LocationConfig
import com.dranetec.sdk.logger.HTLogger
import com.dranetec.sdk.logger.HtLog
import com.dranetec.sdk.logger.Tags
import com.dranetec.sdk.models.ActivityType
import com.dranetec.sdk.models.EventFactory
import com.dranetec.sdk.service.EventsQueue
import com.dranetec.sdk.service.HTService
import com.dranetec.sdk.service.OsSensor
import com.dranetec.sdk.service.SdkServiceState
import com.dranetec.sdk.utils.Injector
import com.dranetec.sdk.utils.StaticUtilsAdapter
import com.dranetec.sdk.utils.Util

internal class LocationService(
    private val config: HTConfig,
    private val eventsQueue: EventsQueue,
    private val sdkState: SdkServiceState,
    private val locationSensor: OsSensor<Location>
) : HTService, SdkServiceState.OnStateChangeListener {
    companion object {
        private const val TAG = "LocationServiceImpl"
    }

    private val eventFactory: EventFactory = Injector.getEventFactory()
    private var isServiceRunning = false
    /**
     * Set once the first rejected mocked fix has produced an outage event, so further mocked fixes
     * send nothing more. The next accepted fix sends one resumption event and clears the flag.
     */
    private var mockLocationOutageSent = false

    private fun onLocationReceived(location: Location) {
        HtLog.v("Processing L0 location event: $location", Tags(javaClass))
        // A mock-provider fix is rejected only when fake locations are prohibited. Otherwise it
        // falls through to the else branch and is still sent, flagged through isMocked.
        if (location.isFromMockProvider && sdkState.isFakeLocationProhibited) {
            HtLog.w("Got mocked location!", Tags(javaClass))
            if (!mockLocationOutageSent) {
                val healthEvent = eventFactory.getHealthEvent("outage.software", "location.mocked")
                eventsQueue.sendEvents(listOf(healthEvent))
                mockLocationOutageSent = true
            }
        } else {
            if (mockLocationOutageSent) {
                val temporalEvent = eventFactory.getHealthEvent("resumption.software", "location.not_mocked")
                eventsQueue.sendEvents(listOf(temporalEvent))
            }
            mockLocationOutageSent = false
            // Location time must not precede the session start
            location.time = location.time.coerceAtLeast(sdkState.sessionStart + 2)
            // The flag is true for mock-provider fixes and null, not false, for all others.
            val isMocked = if (location.isFromMockProvider) true else null
            // The event uses the clamped time: with sessionStart 1000, a fix stamped 900 becomes
            // 1002, while a fix at 5000 keeps 5000.
            val locationEvent = eventFactory.getLocationEventFromLocation(location, isMocked)
            // When no event can be built, nothing is queued and shared state is left unchanged.
            if (locationEvent != null) {
                // Only a fix newer than the stored update time refreshes shared state, but older
                // fixes are still queued. The stored time comes from elapsedRealtimeNanos through
                // getUnixTime, not from the clamped location.time.
                if (sdkState.lastLocationUpdateTime < location.time) {
                    sdkState.lastLocationUpdateTime = StaticUtilsAdapter.sInstance.getUnixTime(location.elapsedRealtimeNanos)
                    sdkState.updateLocation(location)
                }
                HTLogger.d(TAG, "Created L1 ${sdkState.activity.type} | $locationEvent")
                eventsQueue.sendEvents(listOf(locationEvent))
            }
        }
    }

    @RequiresPermission(permission.ACCESS_FINE_LOCATION)
    override fun startService() {
        if (isServiceRunning) {
            return
        }
        HTLogger.d(TAG, "starting location service")
        sdkState.addOnStateChangedListener(this)
        // Requests one fix outside the subscription so an event can go out before the first
        // subscribed interval elapses.
        Util.launchInForeground {
            val location = locationSensor.get()
            onLocationReceived(location)
        }
        requestLocationUpdates(sdkState.activity)
        isServiceRunning = true
        mockLocationOutageSent = false
        HTLogger.d(TAG, "started location service")
    }

    override fun stopService() {
        HTLogger.d(TAG, "stopping location service")
        isServiceRunning = false
        locationSensor.unsubscribe()
        sdkState.removeOnStateChangedListener(this)
    }

    override fun onStateChanged(sdkServiceState: SdkServiceState, changedKey: String) {
        // Only the "last_activity" key triggers a new subscription, and only while the location
        // provider is enabled. All other keys are ignored.
        if ("last_activity" == changedKey && sdkServiceState.isLocationProviderEnabled) {
            HTLogger.d(TAG, "run-TrackingMode: ${sdkServiceState.activity.type}")
            requestLocationUpdates(sdkServiceState.activity)
        }
    }

    private fun requestLocationUpdates(activityType: ActivityType) {
        HTLogger.d(TAG, "Updating type ${activityType.type}")
        val locationConfig: LocationConfig = config.locationConfig
        // The interval in seconds is looked up in the location config for the given activity type.
        locationSensor.subscribe(
            locationConfig.intervalForStateSeconds(activityType)
        ) { location: Location ->
            onLocationReceived(location)
        }
    }
}
