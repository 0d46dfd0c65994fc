/*
 * Event-bus message that records, when built, the hasPermission results for fine location,
 * activity recognition and background location, so subscribers read fixed flags.
 */
package com.dranetec.sdk.eventbus

import android.content.Context
import com.dranetec.sdk.permissions.hasPermission
import com.dranetec.sdk.service.eventbus.BaseMessageEvent

class PermissionRequestFinishedEvent private constructor(
    val isLocationAccessGranted: Boolean,
    val isActivityAccessGranted: Boolean,
    val isBackgroundLocationAccessGranted: Boolean
) : BaseMessageEvent("PermissionRequestFinishedEvent") {

    /**
     * Flags are evaluated once here, so a permission granted or revoked later does not change this
     * instance.
     */
    constructor(context: Context) : this(
        isLocationAccessGranted = context.hasPermission("android.permission.ACCESS_FINE_LOCATION"),
        isActivityAccessGranted = context.hasPermission("android.permission.ACTIVITY_RECOGNITION"),
        isBackgroundLocationAccessGranted = context.hasPermission("android.permission.ACCESS_BACKGROUND_LOCATION")
    )
}
