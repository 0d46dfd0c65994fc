/*
 * Looks up this app's PackageInfo, with metadata requested, using the cached package manager and
 * package name, and keeps the first successful result in a file-level variable. Failures are
 * stored too but never served, so a later call repeats the whole lookup.
 */
package com.dranetec.sdk.android.dependency

import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build
import com.dranetec.sdk.android.Result
import com.dranetec.sdk.android.Result.Failure
import com.dranetec.sdk.android.Result.Success
import com.dranetec.sdk.android.runtime.callSystemApi
import com.dranetec.sdk.android.types.AndroidError
import com.dranetec.sdk.android.types.AndroidError.NullResult
import com.dranetec.sdk.android.types.AndroidSystemApi
import com.dranetec.sdk.android.util.zip.zip

/**
 * Starts as a NullResult failure, so the first call always performs the lookup.
 */
private var _packageInfo: Result<PackageInfo, AndroidError> =
    Failure(NullResult(AndroidSystemApi.PackageInfo))

internal fun getPackageInfo(): Result<PackageInfo, AndroidError> =
    getPackageInfo(
        ::getPackageManager,
        ::getPackageName
    )

/**
 * While a Success is held, neither supplied function is invoked.
 */
internal fun getPackageInfo(
    getPackageManager: () -> Result<PackageManager, AndroidError>,
    getPackageName: () -> Result<String, AndroidError>
): Result<PackageInfo, AndroidError> {
    return if (_packageInfo is Success) {
        _packageInfo
    } else {
        // Both inputs are evaluated, and the lambda receives the destructured manager and name.
        zip(
            getPackageManager(),
            getPackageName()
        ).flatMap { (packageManager, packageName) ->
            callSystemApi(AndroidSystemApi.PackageManagerGetPackageInfo) {
                // API 33 and later take a PackageInfoFlags object; older levels use the int-flag
                // overload, deprecated on newer ones.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    packageManager.getPackageInfo(
                        packageName,
                        PackageManager.PackageInfoFlags.of(PackageManager.GET_META_DATA.toLong())
                    )
                } else {
                    @Suppress("DEPRECATION")
                    packageManager.getPackageInfo(
                        packageName,
                        PackageManager.GET_META_DATA
                    )
                }
            }.also {
                _packageInfo = it
            }
        }
    }
}
