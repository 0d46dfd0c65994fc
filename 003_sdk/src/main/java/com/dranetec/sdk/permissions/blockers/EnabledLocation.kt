package com.dranetec.sdk.permissions.blockers

import android.content.Context

import com.dranetec.sdk.Blocker
import com.dranetec.sdk.utils.StaticUtilsAdapter

internal object EnabledLocation : Requirement() {

    override fun isMissing(ctx: Context): Boolean {
        return !StaticUtilsAdapter.sInstance.isLocationProvidersEnabled(ctx)
    }

    /**
     * Checked on every API level; missing when no location provider is enabled.
     */
    override val isApplicable: Boolean = true

    override val blocker: Blocker = Blocker.LOCATION_SERVICE_DISABLED
}
