/*
 * Creates Android notification channels and builds the ongoing notification for a foreground
 * service, with each step returning the SDK's Result type. Both functions take their system
 * services as function parameters with defaults, so callers can supply their own. Lookups and
 * system calls are chained with flatMap, so the first failure ends the chain and is returned as
 * is. On Android O and later, the foreground notification only builds if a channel with the fixed
 * id below already exists, for example one created earlier through createNotificationChannel.
 */
package com.dranetec.sdk.android.api

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import com.dranetec.sdk.android.R
import com.dranetec.sdk.android.Result
import com.dranetec.sdk.android.dependency.getApplicationContext
import com.dranetec.sdk.android.dependency.getNotificationManager
import com.dranetec.sdk.android.runtime.callSystemApi
import com.dranetec.sdk.android.types.AndroidError
import com.dranetec.sdk.android.types.AndroidSystemApi
import com.dranetec.sdk.android.types.ApiVersionError
import com.dranetec.sdk.android.types.ExpectedApiVersion
import com.dranetec.sdk.android.types.NotificationChannelInfo
import com.dranetec.sdk.android.types.toHtInt
import com.dranetec.sdk.android.types.toHtString
import com.dranetec.sdk.android.util.zip.zip

/**
 * Fixed channel id that createForegroundNotification looks up on Android O and later.
 */
private const val NOTIFICATION_CHANNEL = "DRANETEC_NOTIFICATION_CHANNEL"

@JvmOverloads
fun createNotificationChannel(
    channelInfo: NotificationChannelInfo,
    getNotificationManager: () -> Result<NotificationManager, AndroidError> =
        ::getNotificationManager
): Result<Unit, AndroidError> {
    // A failed manager lookup passes through unchanged. Below API level O the function returns
    // ApiVersionNotSupported, carrying the device level and O as the minimum, and the manager is
    // never touched.
    return getNotificationManager().flatMap { notificationManager ->
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The system call runs inside callSystemApi, tagged with which API it is, so its
            // outcome comes back as a Result.
            callSystemApi(AndroidSystemApi.NotificationManagerCreateNotificationChannel) {
                notificationManager.createNotificationChannel(
                    NotificationChannel(
                        channelInfo.channelId.value,
                        channelInfo.channelName.value,
                        channelInfo.importance.value
                    )
                )
            }
        } else Result.Failure(
            AndroidError.ApiVersionNotSupported(ApiVersionError(Build.VERSION.SDK_INT.toHtInt(),
                ExpectedApiVersion.Min(Build.VERSION_CODES.O.toHtInt())))
        )
    }
}

fun createForegroundNotification(
    getApplicationContext: () -> Result<Context, AndroidError> = ::getApplicationContext,
    getNotificationManager: () -> Result<NotificationManager, AndroidError> =
        ::getNotificationManager
): Result<Notification, AndroidError> {
    // zip succeeds only if both the context and the manager do. The context is then paired with
    // the builder so the next stage can read string resources.
    return zip(getApplicationContext(), getNotificationManager()).flatMap { (context, notificationManager) ->
        // On Android O and later the builder needs an existing notification channel
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // getNotificationChannel returns null when no channel has this id. That case becomes
            // NotificationChannelDoesNotExist instead of a builder bound to a missing channel.
            val notificationChannel = notificationManager.getNotificationChannel(
                NOTIFICATION_CHANNEL
            )
            if (notificationChannel == null) Result.Failure<Notification.Builder, AndroidError>(
                AndroidError.NotificationChannelDoesNotExist(NOTIFICATION_CHANNEL.toHtString())
            )
            else Result.Success<Notification.Builder, AndroidError>(
                Notification.Builder(context, NOTIFICATION_CHANNEL)
            )
        } else {
            // Before O, builders take no channel id.
            Result.Success<Notification.Builder, AndroidError>(Notification.Builder(context))
        }.map { notificationBuilder ->
            context to notificationBuilder
        }
    }.flatMap { (context, notificationBuilder) ->
        val foregroundServiceTitleResId = R.string.foreground_service_title
        val foregroundServiceMessageResId = R.string.foreground_service_message
        // Both texts must load before building starts, and a failure from either ends the chain.
        zip(
            callSystemApi(
                AndroidSystemApi.ContextGetText(foregroundServiceTitleResId.toHtInt())
            ) { context.getText(foregroundServiceTitleResId) },
            callSystemApi(
                AndroidSystemApi.ContextGetText(foregroundServiceMessageResId.toHtInt())
            ) { context.getText(foregroundServiceMessageResId) }
        ).flatMap { (title, message) ->
            callSystemApi(AndroidSystemApi.NotificationBuilder) {
                // setOngoing(true) makes the notification ongoing, so the user cannot swipe it
                // away.
                notificationBuilder
                    .setSmallIcon(R.drawable.ic_notification_default)
                    .setOngoing(true)
                    .setContentTitle(title)
                    .setContentText(message).apply {
                        // API level 31 is where FOREGROUND_SERVICE_IMMEDIATE became available, so
                        // older devices skip this call.
                        if (Build.VERSION.SDK_INT >= 31) {
                            setForegroundServiceBehavior(
                                Notification.FOREGROUND_SERVICE_IMMEDIATE
                            )
                        }
                    }.build()
            }
        }
    }
}
