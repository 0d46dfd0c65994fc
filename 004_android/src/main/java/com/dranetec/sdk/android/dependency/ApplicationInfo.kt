/*
 * Lazily reads the app's ApplicationInfo from a PackageInfo supplier and keeps the outcome in a
 * file-level Result. The no-argument overload uses the default getPackageInfo, and tests can pass
 * their own supplier.
 */
package com.dranetec.sdk.android.dependency

import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import com.dranetec.sdk.android.Result
import com.dranetec.sdk.android.runtime.callSystemApi
import com.dranetec.sdk.android.types.AndroidError
import com.dranetec.sdk.android.types.AndroidSystemApi

// Cached once it succeeds; a failure is retried on the next call.
private var _applicationInfo: Result<ApplicationInfo, AndroidError> =
        Result.Failure(AndroidError.NullResult(AndroidSystemApi.PackageInfoGetApplicationInfo))

fun getApplicationInfo(): Result<ApplicationInfo, AndroidError> = getApplicationInfo(::getPackageInfo)

/**
 * Only a Success returns early. Any Failure, including the initial NullResult placeholder,
 * triggers a fresh lookup.
 */
fun getApplicationInfo(getPackageInfo: () -> Result<PackageInfo, AndroidError>): Result<ApplicationInfo, AndroidError> = when(_applicationInfo) {
    is Result.Success -> _applicationInfo
    else -> {
        // If getPackageInfo fails, flatMap passes that failure through unchanged and skips the
        // system call.
        val applicationInfo = getPackageInfo().flatMap { packageInfo ->
            callSystemApi(AndroidSystemApi.PackageInfoGetApplicationInfo) {
                packageInfo.applicationInfo
            }
        }
        _applicationInfo = applicationInfo
        _applicationInfo
    }
}
