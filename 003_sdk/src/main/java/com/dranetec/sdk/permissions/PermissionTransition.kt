/*
 * Detects whether the ability to track has flipped since the state last stored in SdkServiceState,
 * and describes the change. Every previous and current value is captured once at construction. The
 * stored flags come from SdkServiceState, the current grants from the context, and the foreground
 * state from the process lifecycle. isTransitionHappened compares the two, transitionEventValue
 * and transitionHint label the result, and persistState writes the current values back so the next
 * instance compares against them.
 */
package com.dranetec.sdk.permissions

import android.Manifest
import android.content.Context
import android.os.Build.VERSION
import android.os.Build.VERSION_CODES
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import com.dranetec.sdk.service.SdkServiceState

internal class PermissionTransition(
    sdkState: SdkServiceState,
    context: Context
) {
    private val locationPermissionWasAvailable = sdkState.isLocationPermissionsGranted
    private val activityPermissionWasAvailable = sdkState.isActivityEnabled

    val locationPermissionNowAvailable = context.hasPermission(Manifest.permission.ACCESS_FINE_LOCATION)
    private val activityPermissionNowAvailable = context.hasPermission(ACTIVITY_RECOGNITION)
    private val canStartTrackingFromBackground = context.hasPermission(BACKGROUND_LOCATION)
    private val couldStartFromBackground = sdkState.canStartFromBackground()

    private val wasInForeground = sdkState.isInForeground
    val isInForeground =
        ProcessLifecycleOwner.get().lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)

    /**
     * Below R, background start and foreground state play no part in whether tracking is possible.
     */
    private val isQueensCakeOrBefore = VERSION.SDK_INT < VERSION_CODES.R

    /**
     * True only when isTrackingPossible and trackingWasPossible differ, in either direction.
     */
    fun isTransitionHappened(): Boolean {
        return if (isTrackingPossible() && !trackingWasPossible()) {
            true
        } else !isTrackingPossible() && trackingWasPossible()
    }

    val transitionEventValue: String

        get() {
            return if (isTrackingPossible()) {
                "resumption.granted"
            } else "outage.denied"
        }
    val transitionHint: String

        get() {
            // The first matching cause wins, so a lost location grant is reported even when
            // activity recognition was lost too. Example: on R or later, with both grants kept, no
            // background location and the app leaving the foreground, tracking becomes impossible
            // and the hint is "location.permission_when_in_use_background".
            return if (!locationPermissionNowAvailable && locationPermissionWasAvailable) {
                "location.permission_denied"
            } else if (!activityPermissionNowAvailable && activityPermissionWasAvailable) {
                "activity.permission_denied"
            } else if (isQueensCakeOrBefore) {
                getPreElevenResumptionHint()
            } else if (!canStartTrackingFromBackground && !isTrackingPossible() && locationPermissionNowAvailable && activityPermissionNowAvailable) {
                "location.permission_when_in_use_background"
            } else if (!canStartTrackingFromBackground && isTrackingPossible()) {
                "location.permission_granted_when_in_use"
            } else {
                getPreElevenResumptionHint()
            }
        }

    private fun getPreElevenResumptionHint(): String {
        // Returns an empty string when no permission change explains the state, for example when
        // tracking stays possible with both grants already held before.
        return if (isTrackingPossible() && !locationPermissionWasAvailable) {
            "location.permission_granted"
        } else if (isTrackingPossible() && !activityPermissionWasAvailable) {
            "activity.permission_granted"
        } else if (!isTrackingPossible()) {
            if (!locationPermissionNowAvailable) {
                "location.permission_denied"
            } else if (!activityPermissionNowAvailable) {
                "activity.permission_denied"
            } else {
                ""
            }
        } else {
            ""
        }
    }

    fun persistState() {
        if (locationPermissionWasAvailable != locationPermissionNowAvailable) {
            sdkState.setIsLocationPermissionGiven(locationPermissionNowAvailable)
        }
        if (activityPermissionWasAvailable != activityPermissionNowAvailable) {
            sdkState.isActivityEnabled = activityPermissionNowAvailable
        }
        // Foreground and background-start flags are stored only from R on, the only releases where
        // trackingWasPossible reads them.
        if (VERSION.SDK_INT >= VERSION_CODES.R) {
            sdkState.isInForeground = isInForeground
            sdkState.setCanStartFromBackground(canStartTrackingFromBackground)
        }
    }

    private val sdkState: SdkServiceState = sdkState

    private fun isTrackingPossible(): Boolean {
        return if (isQueensCakeOrBefore) {
            locationPermissionNowAvailable && activityPermissionNowAvailable
        } else {
            // From R on, tracking also needs either background location or the app being at least
            // started.
            locationPermissionNowAvailable && activityPermissionNowAvailable && (canStartTrackingFromBackground || isInForeground)
        }
    }

    private fun trackingWasPossible(): Boolean {
        return if (isQueensCakeOrBefore) {
            locationPermissionWasAvailable && activityPermissionWasAvailable
        } else {
            locationPermissionWasAvailable && activityPermissionWasAvailable && (couldStartFromBackground || wasInForeground)
        }
    }

    companion object {
        private const val TAG = "PermissionTransition"
    }
}
