/*
 * Builds the tracking service's notification and reposts it under a given id. Both functions go
 * through one low-importance channel. On Android O and later that channel is created before each
 * build; creating a channel whose id already exists makes no duplicate.
 */
package com.dranetec.sdk.utils

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.graphics.BitmapFactory
import android.os.Build
import androidx.core.app.NotificationCompat

/**
 * The tracking service's foreground notification, from the app's notification config; what the
 * config leaves unset (-1 icons, null texts) falls back to the app's icon and name.
 */
internal object ServiceNotificationUtils {

    private const val CHANNEL_ID = "dranetec_tracking"

    fun getForegroundNotification(
        context: Context,
        smallIconResId: Int,
        largeIconResId: Int,
        title: String?,
        body: String?
    ): Notification {
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Channels only exist from API 26. On older versions NotificationCompat ignores the
        // channel id.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(
                NotificationChannel(CHANNEL_ID, "Location tracking", NotificationManager.IMPORTANCE_LOW)
            )
        }
        val appInfo = context.applicationInfo
        // -1 marks an unset icon. An unset small icon falls back to the app icon, a null title to
        // the app label and a null body to a fixed text.
        return NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(if (smallIconResId != -1) smallIconResId else appInfo.icon)
            .setContentTitle(title ?: context.packageManager.getApplicationLabel(appInfo))
            .setContentText(body ?: "Location tracking is on")
            .setOngoing(true)
            .apply {
                // With no large icon none is set. Otherwise the bitmap is decoded from resources
                // on every build.
                if (largeIconResId != -1) {
                    setLargeIcon(BitmapFactory.decodeResource(context.resources, largeIconResId))
                }
            }
            .build()
    }

    fun updateNotificationProperties(
        context: Context,
        smallIconResId: Int,
        largeIconResId: Int,
        title: String?,
        body: String?,
        notificationId: Int
    ) {
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Notifying with an id that is already shown replaces that notification in place with the
        // new icons and texts.
        manager.notify(
            notificationId,
            getForegroundNotification(context, smallIconResId, largeIconResId, title, body)
        )
    }
}
