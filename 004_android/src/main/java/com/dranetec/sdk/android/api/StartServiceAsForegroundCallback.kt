/*
 * Defers the foreground start until a Notification exists. The service, notification parameters
 * and service type are captured at construction. Each invocation combines them with the
 * notification into a StartForegroundServiceCall and runs it through callSystemApi, tagged
 * ServiceStartForeground.
 */
package com.dranetec.sdk.android.api

import android.app.Notification
import com.dranetec.sdk.android.Result
import com.dranetec.sdk.android.runtime.callSystemApi
import com.dranetec.sdk.android.service.DraneTecForegroundService
import com.dranetec.sdk.android.types.AndroidError
import com.dranetec.sdk.android.types.AndroidSystemApi
import com.dranetec.sdk.android.types.ForegroundNotificationParams

internal class StartServiceAsForegroundCallback(
    private val service: DraneTecForegroundService,
    private val notificationParams: ForegroundNotificationParams,
    private val foregroundServiceType: Int
) : (Notification) -> Result<Unit, AndroidError> {

    override fun invoke(notification: Notification): Result<Unit, AndroidError> = callSystemApi(

        AndroidSystemApi.ServiceStartForeground,
        StartForegroundServiceCall(
            service,
            notificationParams,
            notification,
            foregroundServiceType
        )
    )
}
