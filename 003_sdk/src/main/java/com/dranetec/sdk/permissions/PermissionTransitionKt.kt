@file:JvmName("PermissionTransitionKt")

package com.dranetec.sdk.permissions

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build.VERSION
import android.os.Build.VERSION_CODES

const val ACTIVITY_RECOGNITION = "android.permission.ACTIVITY_RECOGNITION"

const val BACKGROUND_LOCATION = "android.permission.ACCESS_BACKGROUND_LOCATION"

/**
 * The suppression holds because checkSelfPermission is reached only on M and later.
 */
@SuppressLint("NewApi")
fun Context.hasPermission(permission: String): Boolean {
    // A permission that is not a runtime permission on the running release counts as granted. That
    // covers everything below M, ACTIVITY_RECOGNITION below Q and background location below Q.
    return when {
        VERSION.SDK_INT < VERSION_CODES.M -> {
            true
        }
        VERSION.SDK_INT < VERSION_CODES.Q && permission == ACTIVITY_RECOGNITION -> {
            true
        }
        VERSION.SDK_INT < VERSION_CODES.Q && permission == BACKGROUND_LOCATION -> {
            true
        }
        else -> {
            this.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED
        }
    }
}

fun Context.hasLocationPermission(): Boolean =
    hasPermission(android.Manifest.permission.ACCESS_FINE_LOCATION)

fun Context.hasActivityPermission(): Boolean = hasPermission(ACTIVITY_RECOGNITION)
