/*
 * Reads the most recent recorded exit of this app's processes and copies it into the SDK's
 * ApplicationExitInfo using the Ht conversion helpers. On API 30 (R) and above, zip combines the
 * activity manager and package name results, so if either one fails, that error is returned.
 * Otherwise it looks up at most one exit record. On older devices, or when there is no recorded
 * exit, the result is Success(null). Both dependencies are parameters, so callers can replace the
 * default lookups.
 */
package com.dranetec.sdk.android.api

import android.app.ActivityManager
import android.os.Build
import com.dranetec.sdk.android.Result
import com.dranetec.sdk.android.dependency.getActivityManager
import com.dranetec.sdk.android.dependency.getPackageName
import com.dranetec.sdk.android.types.AndroidError
import com.dranetec.sdk.android.types.ApplicationExitInfo
import com.dranetec.sdk.android.types.toHtByteArray
import com.dranetec.sdk.android.types.toHtInt
import com.dranetec.sdk.android.types.toHtLong
import com.dranetec.sdk.android.types.toHtOptional
import com.dranetec.sdk.android.types.toHtString
import com.dranetec.sdk.android.util.zip.zip

fun getHistoricalProcessExitReasons(
    getActivityManager: () -> Result<ActivityManager, AndroidError> = ::getActivityManager,
    getPackageName: () -> Result<String, AndroidError> = ::getPackageName,
): Result<ApplicationExitInfo?, AndroidError> {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        // A pid of 0 means any process of the package, and maxNum 1 returns only the newest
        // record. firstOrNull turns an empty list into null.
        zip(getActivityManager(), getPackageName())
            .map { (activityManager, packageName) ->
                /* nullable */
                activityManager.getHistoricalProcessExitReasons(packageName, 0, 1).firstOrNull()
            }
            .map { applicationExitInfo ->
                applicationExitInfo?.let {
                    // Nullable platform fields are wrapped with toHtOptional. pss and rss are
                    // renamed to proportionalSetSize and residentSetSize.
                    ApplicationExitInfo(
                        definingUid = it.definingUid.toHtInt(),
                        description = it.description?.toHtString().toHtOptional(),
                        importance = it.importance.toHtInt(),
                        packageUid = it.packageUid.toHtInt(),
                        pid = it.pid.toHtInt(),
                        processName = it.processName?.toHtString().toHtOptional(),
                        processStateSummary = it.processStateSummary?.toHtByteArray().toHtOptional(),
                        proportionalSetSize = it.pss.toHtLong(),
                        realUid = it.realUid.toHtInt(),
                        reason = it.reason.toHtInt(),
                        residentSetSize = it.rss.toHtLong(),
                        status = it.status.toHtInt(),
                        timestamp = it.timestamp.toHtLong()
                    )
                }
            }
    } else {
        // The exit-reasons API does not exist below R, so the result is a success with no value,
        // not an error.
        Result.Success(null)
    }
}
