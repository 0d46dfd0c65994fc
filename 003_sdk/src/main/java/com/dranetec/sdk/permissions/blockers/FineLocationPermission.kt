/*
 * A Requirement that reports LOCATION_PERMISSION_DENIED when hasLocationPermission is false. It
 * applies only above LOLLIPOP_MR1, the first levels with runtime permission grants.
 */
package com.dranetec.sdk.permissions.blockers

import android.content.Context
import android.os.Build

import com.dranetec.sdk.Blocker
import com.dranetec.sdk.permissions.hasLocationPermission

internal object FineLocationPermission : Requirement() {

    override fun isMissing(ctx: Context): Boolean {
        return !ctx.hasLocationPermission()
    }

    override val isApplicable: Boolean = Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1

    override val blocker: Blocker = Blocker.LOCATION_PERMISSION_DENIED
}
