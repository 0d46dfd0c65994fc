/*
 * A Requirement that reports ACTIVITY_PERMISSION_DENIED when hasActivityPermission is false,
 * checked only on API levels above P.
 */
package com.dranetec.sdk.permissions.blockers

import android.content.Context
import android.os.Build

import com.dranetec.sdk.Blocker
import com.dranetec.sdk.permissions.hasActivityPermission

internal object ActivityPermission : Requirement() {

    override fun isMissing(ctx: Context): Boolean {
        return !ctx.hasActivityPermission()
    }

    /**
     * This is evaluated once, when the object initializes.
     */
    override val isApplicable: Boolean = Build.VERSION.SDK_INT > Build.VERSION_CODES.P

    override val blocker: Blocker = Blocker.ACTIVITY_PERMISSION_DENIED
}
