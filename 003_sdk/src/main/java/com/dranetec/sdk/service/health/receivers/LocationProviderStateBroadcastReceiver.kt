/*
 * Turns system location-provider change broadcasts into EventBus events. Every provider change
 * posts a LocationSettingsChangedEvent saying whether providers are now enabled. When providers
 * are now off and the stored account state says tracking is running, a sticky TrackingErrorEvent
 * is also posted.
 */
package com.dranetec.sdk.service.health.receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.location.LocationManager

import com.dranetec.sdk.TrackingError
import com.dranetec.sdk.eventbus.TrackingErrorEvent
import com.dranetec.sdk.logger.HTLogger
import com.dranetec.sdk.service.health.LocationSettingsChangedEvent
import com.dranetec.sdk.utils.Injector
import com.dranetec.sdk.utils.StaticUtilsAdapter

import org.greenrobot.eventbus.EventBus

/**
 * This class receives the broadcast intents which occurs when there is a change in the user's
 * location settings, i.e. location settings changing from OFF to ON or ON to OFF
 *
 */
class LocationProviderStateBroadcastReceiver : BroadcastReceiver() {
    companion object {
        private const val TAG = "LocationProviderStateBR"
    }

    override fun onReceive(context: Context, intent: Intent) {
        // Every other action is ignored, so no events are posted for broadcasts that are not
        // provider changes.
        if (intent.action == LocationManager.PROVIDERS_CHANGED_ACTION) {
            // The service state is read once per broadcast, and the tracking check further down
            // uses this value.
            val state = Injector.getAccount(Injector.accountRepository).sdkServiceState
            // Whether location is enabled is decided by the adapter's provider check, not by
            // reading the intent's extras.
            val isEnabled = StaticUtilsAdapter.sInstance.isLocationProvidersEnabled(context)
            val event = if (isEnabled) {
                HTLogger.d(TAG, "Generating location_provider.granted event")
                LocationSettingsChangedEvent("LOCATION_PRODIVER_ENABLED")
            } else {
                HTLogger.d(TAG, "Generating location_provider.denied event")
                LocationSettingsChangedEvent("LOCATION_PROVIDER_DISABLED")
            }
            EventBus.getDefault().post(event)
            // The error is only raised when tracking was active. Turning providers off while idle
            // yields just the plain settings event. A sticky post keeps the error available to
            // subscribers that register after the broadcast.
            if (!isEnabled && state.isTracking) {
                EventBus.getDefault()
                    .postSticky(TrackingErrorEvent(TrackingError(4)))
            }
        }
    }

}
