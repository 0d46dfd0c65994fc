/*
 * Answers OsApis queries from the running Android device and this app's own package info, and
 * returns null where the API level is too old for the question to apply.
 */
package com.dranetec.sdk.utils

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.content.pm.ServiceInfo
import android.os.Build
import android.provider.Settings
import com.dranetec.sdk.service.DraneTecSDKService

internal class AndroidFrameworkApi(private val mContext: Context) :
    com.dranetec.sdk.utils.OsApis {
    companion object {
        const val TAG = "AndroidFrameworkApi"
    }

    @get:SuppressLint("HardwareIds")
    override val hardwareId: String? get() {
        return Settings.Secure.getString(mContext.contentResolver, Settings.Secure.ANDROID_ID)
    }

    override val requestedBackgroundLocation: Boolean? get() {

        // Below API 30 (R) the answer is null, not false.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            return null
        }

        return mContext.packageManager.getPackageInfo(
            mContext.packageName,
            PackageManager.GET_PERMISSIONS
        ).requestedPermissions.contains(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
    }

    override val foregroundServiceTypeRemoved: Boolean? get() {

        // Null below API 29 (Q).
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            return null
        }

        val serviceInfo =
            mContext.packageManager.getPackageInfo(mContext.packageName, PackageManager.GET_SERVICES)
                .services.find {
                    it.name == DraneTecSDKService::class.java.name
                }
        // True when the SDK service is missing from the manifest or its type is anything but
        // exactly FOREGROUND_SERVICE_TYPE_LOCATION, so LOCATION combined with another flag also
        // gives true.
        return serviceInfo?.foregroundServiceType != ServiceInfo.FOREGROUND_SERVICE_TYPE_LOCATION
    }
}
