/*
 * Reports whether the app holds a named permission as a PackageManager grant constant, wrapped in
 * a Result that carries any failure to obtain the context or notification manager.
 * checkSelfPermission normally asks the context about the current process's pid and uid. Below API
 * 33, POST_NOTIFICATIONS is instead answered by checkNotificationsPermission from whether
 * notifications are enabled.
 */
package com.dranetec.sdk.android.api

import android.Manifest
import android.app.AppOpsManager
import android.app.NotificationManager
import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.os.Build
import android.os.Process
import android.text.TextUtils
import com.dranetec.sdk.android.Result
import com.dranetec.sdk.android.dependency.getApplicationContext
import com.dranetec.sdk.android.dependency.getNotificationManager
import com.dranetec.sdk.android.runtime.tryAsResult
import com.dranetec.sdk.android.types.AndroidError
import com.dranetec.sdk.android.util.zip.zip
import java.lang.reflect.InvocationTargetException

@JvmOverloads
fun checkSelfPermission(
    permission: String,
    getApplicationContext: () -> Result<Context, AndroidError> = ::getApplicationContext,
): Result<Int, AndroidError> =
    getApplicationContext().zip(getNotificationManager()).flatMap { (context, notificationManager) ->
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU && TextUtils.equals(
                Manifest.permission.POST_NOTIFICATIONS,
                permission
            )
        ) {
            checkNotificationsPermission(context, notificationManager)
        } else {
            // checkPermission answers for this exact process, returning PERMISSION_GRANTED or
            // PERMISSION_DENIED.
            Result.Success(
                context.checkPermission(
                    permission,
                    Process.myPid(),
                    Process.myUid()
                )
            )
        }
    }

private fun checkNotificationsPermission(
    applicationContext: Context,
    notificationManager: NotificationManager,
): Result<Int, AndroidError> {
    // Both branches yield a Boolean, and the trailing map turns it into the same grant constants
    // that checkPermission returns, so callers handle one kind of value.
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        tryAsResult { notificationManager.areNotificationsEnabled() }
    } else {
        // Before API 24 the notification op is read from AppOpsManager via reflection;
        // any failure is treated as notifications being enabled.
        val appInfo: ApplicationInfo = applicationContext.applicationInfo
        val pkg: String = applicationContext.applicationContext.packageName
        val uid = appInfo.uid
        Result.Success(
            try {
                val appOpsClass = Class.forName(AppOpsManager::class.java.name)
                val checkOpNoThrowMethod = appOpsClass.getMethod(
                    "checkOpNoThrow",
                    Integer.TYPE,
                    Integer.TYPE,
                    String::class.java
                )
                val opPostNotificationValue = appOpsClass.getDeclaredField("OP_POST_NOTIFICATION")
                // The argument passed to Field.get is ignored when the field is static.
                val value = opPostNotificationValue.get(Integer.TYPE) as Int
                val invoke = checkOpNoThrowMethod.invoke(
                    applicationContext.getSystemService(Context.APP_OPS_SERVICE),
                    value,
                    uid,
                    pkg
                )
                // Only MODE_ALLOWED counts as enabled; any other mode the op reports becomes
                // PERMISSION_DENIED.
                invoke as Int == AppOpsManager.MODE_ALLOWED
            } catch (_: ClassNotFoundException) {
                true
            } catch (_: NoSuchMethodException) {
                true
            } catch (_: NoSuchFieldException) {
                true
            } catch (_: InvocationTargetException) {
                true
            } catch (_: IllegalAccessException) {
                true
            } catch (_: RuntimeException) {
                true
            }
        )
    }.map { if (it) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED }
}
