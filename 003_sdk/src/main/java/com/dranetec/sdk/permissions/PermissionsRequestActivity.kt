package com.dranetec.sdk.permissions

import android.Manifest
import android.app.Activity
import android.os.Bundle
import com.dranetec.sdk.eventbus.PermissionRequestFinishedEvent
import org.greenrobot.eventbus.EventBus

/**
 * Asks the user for the location and activity permissions (background location when the extra says
 * so), then posts a PermissionRequestFinishedEvent and closes.
 */
internal class PermissionsRequestActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val permissions = if (intent.getBooleanExtra(EXTRA_BACKGROUND_LOCATION, false) && hasLocationPermission() && hasActivityPermission()) {
            // Android grants background location only once foreground location is granted; it is
            // asked alone, so a missing activity permission is asked for first.
            arrayOf(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
        } else {
            arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, ACTIVITY_RECOGNITION)
        }
        requestPermissions(permissions, REQUEST_CODE)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        EventBus.getDefault().post(PermissionRequestFinishedEvent(this))
        finish()
    }

    companion object {
        const val EXTRA_BACKGROUND_LOCATION =
            "com.dranetec.sdk.permissions.PermissionsRequestActivity.shouldRequestBackgroundLocationAccess"
        private const val REQUEST_CODE = 4242
    }
}
