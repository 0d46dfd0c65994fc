/*
 * Records when a previous session was last active.
 */
package com.dranetec.sdk.service.health

import android.content.Intent

import com.dranetec.sdk.service.Constants

internal data class PreviousSessionState(val lastActive: Long) {

    /**
     * Reads the "last_active" long extra, using Constants.LAST_ACTIVE_UNKNOWN when the intent
     * lacks it.
     */
    constructor(intent: Intent) : this(
        intent.getLongExtra(
            "last_active",
            Constants.LAST_ACTIVE_UNKNOWN,
        )
    )
}
