/*
 * Decides whether tracking holds the permissions it needs and, when it does not and asking is
 * allowed, asks the user. performPermissionsCheck returns at once if the permissions are granted
 * and fails if asking is not allowed. Otherwise it stores its continuation, registers on the
 * default EventBus and starts PermissionsRequestActivity. onPermissionRequestFinished later
 * unregisters, checks the event's grant flags with the same isGranted rule, and resumes the
 * suspended call.
 */
package com.dranetec.sdk.permissions

import android.Manifest
import android.content.Context
import android.content.Intent
import com.dranetec.sdk.eventbus.PermissionRequestFinishedEvent
import com.dranetec.sdk.logger.HTLogger
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * Checks the location and activity permissions (and background location when required). When some
 * are missing and requesting is allowed, PermissionsRequestActivity asks the user and this step
 * suspends until it reports back.
 */
internal class PermissionsRequestStep(
    private val context: Context,
    private val shouldRequestPermissions: Boolean,
    private val isBackgroundLocationRequired: Boolean
) {

    /**
     * This is set only while a request is in progress. It is cleared before resuming, so a second
     * finished event cannot resume the same continuation twice.
     */
    private var pendingContinuation: Continuation<PermissionCheckResult>? = null

    suspend fun performPermissionsCheck(): PermissionCheckResult {
        if (isGranted(
                context.hasLocationPermission(),
                context.hasActivityPermission(),
                context.hasPermission(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
            )
        ) {
            return PermissionCheckSuccess
        }
        // When asking is not allowed, the caller gets an error result holding a SecurityException
        // instead of a prompt.
        if (!shouldRequestPermissions) {
            return PermissionCheckError(SecurityException("Missing permissions"))
        }
        // Registration comes before startActivity, so this step is already listening when the
        // activity posts its finished event.
        return suspendCoroutine {
            HTLogger.d(TAG, "Requesting permissions")
            pendingContinuation = it
            EventBus.getDefault().register(this)
            val intent = Intent(context, PermissionsRequestActivity::class.java).apply {
                // FLAG_ACTIVITY_NEW_TASK is required for startActivity when the context is not an
                // Activity.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_NO_ANIMATION
                putExtra(PermissionsRequestActivity.EXTRA_BACKGROUND_LOCATION, isBackgroundLocationRequired)
            }
            context.startActivity(intent)
        }
    }

    @Subscribe
    fun onPermissionRequestFinished(event: PermissionRequestFinishedEvent) {
        EventBus.getDefault().unregister(this)
        val granted = isGranted(
            event.isLocationAccessGranted,
            event.isActivityAccessGranted,
            event.isBackgroundLocationAccessGranted
        )
        // If nothing is pending, for example because the event came from a request this step did
        // not start, it is ignored apart from unregistering.
        pendingContinuation?.let {
            pendingContinuation = null
            it.resume(
                if (granted) PermissionCheckSuccess
                else PermissionCheckError(SecurityException("Permissions denied"))
            )
        }
    }

    /**
     * Example: when background location is required, granting location and activity but denying
     * background gives false. When it is not required, the third flag is ignored.
     */
    private fun isGranted(location: Boolean, activity: Boolean, backgroundLocation: Boolean): Boolean =
        location && activity && (!isBackgroundLocationRequired || backgroundLocation)

    companion object {
        private const val TAG = "PermissionsRequestStep"
    }
}
