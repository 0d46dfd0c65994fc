/*
 * Lists the features the device declares as FeatureInfo values in a Result. A failure from the
 * package-manager getter passes straight through. Otherwise the read runs inside tryAsResult and
 * each platform entry is mapped into optional and int wrapper types.
 */
package com.dranetec.sdk.android.api

import android.content.pm.PackageManager
import android.os.Build
import com.dranetec.sdk.android.Result
import com.dranetec.sdk.android.dependency.getPackageManager
import com.dranetec.sdk.android.runtime.tryAsResult
import com.dranetec.sdk.android.types.AndroidError
import com.dranetec.sdk.android.types.FeatureInfo
import com.dranetec.sdk.android.types.HTList
import com.dranetec.sdk.android.types.toHtInt
import com.dranetec.sdk.android.types.toHtList
import com.dranetec.sdk.android.types.toHtOptional
import com.dranetec.sdk.android.types.toHtString

/**
 * The features the device declares. An OpenGL ES entry has no name, only reqGlEsVersion; the
 * feature version exists from API 24.
 */
fun getSystemFeatures(
    getPackageManager: () -> Result<PackageManager, AndroidError> = ::getPackageManager
): Result<HTList<FeatureInfo>, AndroidError> =
    getPackageManager().flatMap { packageManager ->
        tryAsResult {
            // orEmpty turns a null array into an empty list, so a device reporting nothing gives
            // an empty HTList.
            packageManager.systemAvailableFeatures.orEmpty().map {
                // Below API 24 the version is null and becomes an empty optional; a feature with
                // no name likewise gets an empty name.
                FeatureInfo(
                    it.name?.toHtString().toHtOptional(),
                    (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) it.version else null)?.toHtInt().toHtOptional(),
                    it.reqGlEsVersion.toHtInt(),
                    it.flags.toHtInt()
                )
            }.toHtList()
        }
    }
