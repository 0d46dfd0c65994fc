package com.dranetec.sdk.android.api

import com.dranetec.sdk.android.types.ForegroundNotificationParams

/**
 * Keeps the params fixed from construction. Only the Int id varies from call to call.
 */
private class StartServiceAsForegroundPairWithId(private val notificationParams: ForegroundNotificationParams) :
    (Int) -> Pair<ForegroundNotificationParams, Int> {
    override fun invoke(id: Int): Pair<ForegroundNotificationParams, Int> {
        return Pair(notificationParams, id)
    }
}
