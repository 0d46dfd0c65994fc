/*
 * A Requirement that reports BACKGROUND_LOCATION_DENIED when ACCESS_BACKGROUND_LOCATION is not
 * granted. It applies only above API level Q, so Q itself is excluded.
 */
package com.dranetec.sdk.permissions.blockers

import android.Manifest
import android.content.Context
import android.os.Build

import com.dranetec.sdk.Blocker
import com.dranetec.sdk.permissions.hasPermission

internal object BackgroundLocationPermission : Requirement() {

    override fun isMissing(ctx: Context): Boolean {
        return !ctx.hasPermission(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
    }

    override val isApplicable: Boolean = Build.VERSION.SDK_INT > Build.VERSION_CODES.Q

    override val blocker: Blocker = Blocker.BACKGROUND_LOCATION_DENIED
}
