/*
 * Promotes the given DraneTecForegroundService to the foreground with a prebuilt Notification and
 * the id taken from notificationParams. It picks the startForeground overload that matches the
 * running Android release.
 */
package com.dranetec.sdk.android.api

import android.app.Notification
import android.os.Build
import com.dranetec.sdk.android.service.DraneTecForegroundService
import com.dranetec.sdk.android.types.ForegroundNotificationParams

private class StartServiceAsForegroundStartForeground(
    private val service: DraneTecForegroundService,
    private val notificationParams: ForegroundNotificationParams,
    private val notification: Notification,
    private val foregroundServiceType: Int,
) : () -> Unit {
    override fun invoke() {
        // The three-argument startForeground, which takes a service type, is used only from API 29
        // (Q) on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // notificationId is converted with toInt() because startForeground takes an Int
            // notification id.
            service.startForeground(
                notificationParams.notificationId.toInt(),
                notification,
                foregroundServiceType
            )
        } else {
            // Below Q the two-argument overload is used, so the foregroundServiceType given at
            // construction has no effect.
            service.startForeground(
                notificationParams.notificationId.toInt(),
                notification
            )
        }
    }
}
