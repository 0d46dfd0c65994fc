/*
 * Reads the application's manifest meta-data Bundle from a PackageInfo and caches it after the
 * first successful read. The internal overload takes the PackageInfo supplier as a parameter, so
 * another source can be passed in.
 */
package com.dranetec.sdk.android.dependency

import android.content.pm.PackageInfo
import android.os.Bundle
import com.dranetec.sdk.android.Result
import com.dranetec.sdk.android.runtime.callSystemApi
import com.dranetec.sdk.android.types.AndroidError
import com.dranetec.sdk.android.types.AndroidSystemApi

// Reused only after a successful lookup; failures are retried on the next call.
private var _manifestMetadata: Result<Bundle, AndroidError> =
    Result.Failure(AndroidError.NullResult(AndroidSystemApi.ManifestMetadata))

fun getManifestMetadata() = getManifestMetadata(::getPackageInfo)

internal fun getManifestMetadata(
    getPackageInfo: () -> Result<PackageInfo, AndroidError>
): Result<Bundle, AndroidError> {
    if (_manifestMetadata is Result.Success) {
        return _manifestMetadata
    }
    return getPackageInfo().flatMap { packageInfo ->
        callSystemApi(systemApi = AndroidSystemApi.PackageInfoGetManifestMetadata) {
            // This is null if applicationInfo or its metaData is null, and that null goes to
            // callSystemApi under the PackageInfoGetManifestMetadata tag.
            packageInfo.applicationInfo?.metaData
        }
    }.also { _manifestMetadata = it }
}
