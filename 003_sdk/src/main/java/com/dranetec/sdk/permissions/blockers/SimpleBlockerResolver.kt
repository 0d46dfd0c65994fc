/*
 * Turns the four Requirement objects into the set of currently active blockers and, for each
 * blocker, launches a screen meant to clear it. Each read of blockers re-runs every check and
 * keeps only the checks that apply and are missing, so the result reflects the device at call
 * time. resolve maps each blocker to a settings screen or to PermissionsRequestActivity, and any
 * other Blocker value is ignored. Every intent carries FLAG_ACTIVITY_NEW_TASK, which is required
 * because ctx may not be an Activity.
 */
package com.dranetec.sdk.permissions.blockers

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings

import com.dranetec.sdk.Blocker
import com.dranetec.sdk.permissions.PermissionsRequestActivity

class SimpleBlockerResolver(private val ctx: Context) : BlockerResolver {

    override val blockers: Set<Blocker>
        get() {
            val requirements = listOf(
                FineLocationPermission,
                EnabledLocation,
                ActivityPermission,
                BackgroundLocationPermission
            )

            // Duplicates collapse in toSet, and when nothing is missing the set is empty.
            return requirements
                .filter { it.isApplicable && it.isMissing(ctx) }
                .map { it.blocker }
                .toSet()
        }


    override fun resolve(blocker: Blocker) {
        when (blocker) {
            Blocker.LOCATION_PERMISSION_DENIED -> openAppLocationPermissions()

            Blocker.ACTIVITY_PERMISSION_DENIED -> openAppActivityPermissions()

            Blocker.LOCATION_SERVICE_DISABLED -> openLocationSettings()
            Blocker.BACKGROUND_LOCATION_DENIED -> requestBackgroundPermissions()
            else -> {}
        }
    }

    private fun requestBackgroundPermissions() {
        val intent = Intent(ctx, PermissionsRequestActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_NO_ANIMATION
            // This extra asks PermissionsRequestActivity to request background location access.
            putExtra("com.dranetec.sdk.permissions.PermissionsRequestActivity.shouldRequestBackgroundLocationAccess", true)
        }
        ctx.startActivity(intent)
    }

    private fun openLocationSettings() {
        val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_NO_ANIMATION
        }
        ctx.startActivity(intent)
    }

    private fun openAppActivityPermissions() {
        // Opens the app's own details page, addressed by a package URI built from ctx.packageName.
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_NO_ANIMATION
            data = Uri.fromParts("package", ctx.packageName, null)
        }
        ctx.startActivity(intent)
    }

    /**
     * Opens the same details page as openAppActivityPermissions.
     */
    private fun openAppLocationPermissions() {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_NO_ANIMATION
            data = Uri.fromParts("package", ctx.packageName, null)
        }
        ctx.startActivity(intent)
    }
}
