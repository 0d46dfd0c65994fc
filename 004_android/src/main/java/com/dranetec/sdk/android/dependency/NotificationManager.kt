/*
 * Resolves the platform NotificationManager from the application context by calling
 * getSystemService with the notification service name and checking the class of the returned
 * object. The first success is kept in a file-level variable. An error at any step comes back as
 * an AndroidError inside the Result instead of being thrown.
 */
package com.dranetec.sdk.android.dependency

import android.app.NotificationManager
import android.content.Context
import com.dranetec.sdk.android.Result
import com.dranetec.sdk.android.runtime.callSystemApi
import com.dranetec.sdk.android.types.AndroidError
import com.dranetec.sdk.android.types.AndroidSystemApi
import com.dranetec.sdk.android.types.ClassName
import com.dranetec.sdk.android.types.ServiceName
import com.dranetec.sdk.android.types.toHtString

// Reused only after a successful lookup; failures are retried on the next call.
private var _notificationManager: Result<NotificationManager, AndroidError> =
    Result.Failure(AndroidError.NullResult(AndroidSystemApi.NotificationManager))

fun getNotificationManager() = getNotificationManager(::getApplicationContext)

/**
 * The context supplier defaults to the shared getApplicationContext, so internal callers may leave
 * it out. The public overload above passes the same function explicitly.
 */
internal fun getNotificationManager(
    getApplicationContext: () -> Result<Context, AndroidError> = ::getApplicationContext
): Result<NotificationManager, AndroidError> {
    if (_notificationManager is Result.Success) {
        return _notificationManager
    }

    val serviceName = Context.NOTIFICATION_SERVICE

    return getApplicationContext().flatMap { context ->
        callSystemApi(
            systemApi = AndroidSystemApi.GetSystemService(
                serviceName = ServiceName(serviceName.toHtString())
            )
        ) {
            context.getSystemService(serviceName)
        }.flatMap {
            // Any other class yields WrongSystemServiceType, naming both the requested service and
            // the object's runtime class.
            when (it) {
                is NotificationManager -> Result.Success(it)
                else -> Result.Failure(
                    AndroidError.WrongSystemServiceType(
                        serviceName = ServiceName(serviceName.toHtString()),
                        className = ClassName(it.javaClass.name.toHtString())
                    )
                )
            }
        }
    }.also { _notificationManager = it }
}
