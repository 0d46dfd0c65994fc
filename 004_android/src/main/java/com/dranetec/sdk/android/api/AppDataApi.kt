/*
 * Collects device, app-manifest and OS-version facts from Android system services into
 * AndroidAppData, and reads single typed values from the app's manifest metadata Bundle. Each
 * entry point has an overload that takes supplier lambdas for the system services, defaulting to
 * the dependency functions, so callers can substitute them. Fallible steps return Result and are
 * chained with zip, map and flatMap. getAppData builds DeviceInfo first, then fetches the app's
 * PackageInfo, then adds manifest and OS data, which are read without Result. The Boolean, Float
 * and Int metadata readers guard each read with checkIfBundleHasValue, because those Bundle
 * getters return a default rather than null when a key is missing.
 */
package com.dranetec.sdk.android.api

import android.annotation.SuppressLint
import android.content.ContentResolver
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.telephony.TelephonyManager
import com.dranetec.sdk.android.Result
import com.dranetec.sdk.android.dependency.getContentResolver
import com.dranetec.sdk.android.dependency.getManifestMetadata
import com.dranetec.sdk.android.dependency.getPackageInfo
import com.dranetec.sdk.android.dependency.getPackageManager
import com.dranetec.sdk.android.dependency.getTelephonyManager
import com.dranetec.sdk.android.runtime.callSystemApi
import com.dranetec.sdk.android.runtime.callSystemApiNullable
import com.dranetec.sdk.android.types.AndroidAppData
import com.dranetec.sdk.android.types.AndroidError
import com.dranetec.sdk.android.types.AndroidOsVersionInfo
import com.dranetec.sdk.android.types.AndroidSystemApi
import com.dranetec.sdk.android.types.DeviceInfo
import com.dranetec.sdk.android.types.GetManifestMetadataValueResponse
import com.dranetec.sdk.android.types.HTBoolean
import com.dranetec.sdk.android.types.HTFloat
import com.dranetec.sdk.android.types.HTInt
import com.dranetec.sdk.android.types.HTLong
import com.dranetec.sdk.android.types.HTOptional
import com.dranetec.sdk.android.types.HTString
import com.dranetec.sdk.android.types.ManifestData
import com.dranetec.sdk.android.types.toHtBoolean
import com.dranetec.sdk.android.types.toHtFloat
import com.dranetec.sdk.android.types.toHtInt
import com.dranetec.sdk.android.types.toHtLong
import com.dranetec.sdk.android.types.toHtOptional
import com.dranetec.sdk.android.types.toHtString
import com.dranetec.sdk.android.util.zip.zip
import java.util.TimeZone

/**
 * Package whose installed version code becomes DeviceInfo.playServicesVersion; if the package is
 * not installed, that field is left empty instead of failing the whole call.
 */
private const val GOOGLE_SERVICES_PACKAGE_NAME = "com.google.android.gms"

/**
 * Convenience overload that passes the real dependency functions explicitly, so callers need no
 * default arguments.
 */
@PublishedApi
internal fun getAppData(): Result<AndroidAppData, AndroidError> {
    return getAppData(
        ::getContentResolver,
        ::getPackageInfo,
        ::getPackageManager,
        ::getTelephonyManager
    )
}

/**
 * The suppliers are parameters so they can be replaced. The getPackageInfo supplier is invoked
 * only inside flatMap, after device info has been produced.
 */
@PublishedApi
internal fun getAppData(
    getContentResolver: () -> Result<ContentResolver, AndroidError> =
        ::getContentResolver,
    getPackageInfo: () -> Result<PackageInfo, AndroidError> =
        ::getPackageInfo,
    getPackageManager: () -> Result<PackageManager, AndroidError> =
        ::getPackageManager,
    getTelephonyManager: () -> Result<TelephonyManager, AndroidError> =
        ::getTelephonyManager
): Result<AndroidAppData, AndroidError> {
    // Manifest and OS data are plain values built inside map, so getAppData's failures can only
    // come from device info or from the app's PackageInfo.
    return getDeviceInfo(
        getContentResolver,
        getPackageManager,
        getTelephonyManager
    ).flatMap { deviceInfo ->
        getPackageInfo()
            .map { packageInfo ->
                AndroidAppData(
                    deviceInfo = deviceInfo,
                    manifestData = getManifestData(packageInfo),
                    osVersionInfo = getOsVersionInfo()
                )
            }
    }
}

/**
 * @property key manifest metadata key
 */
@PublishedApi
internal fun getManifestMetadataValueBoolean(
    key: HTString
): Result<GetManifestMetadataValueResponse<HTBoolean>, AndroidError> =
    getManifestMetadataValueBoolean(key, ::getManifestMetadata)

/**
 * @property key manifest metadata key
 */
@PublishedApi
internal fun getManifestMetadataValueBoolean(
    key: HTString,
    getManifestMetadata: () -> Result<Bundle, AndroidError> =
        ::getManifestMetadata
): Result<GetManifestMetadataValueResponse<HTBoolean>, AndroidError> =
    getManifestMetadata().map { manifestMetadata ->
        val value =
            if (
                checkIfBundleHasValue(
                    key.value,
                    manifestMetadata,
                    ManifestValueType.Boolean
                )
            ) {
                // Reached only after the probe has confirmed that the key holds a boolean, so a
                // stored false is reported as false and not as missing.
                manifestMetadata
                    .getBoolean(key.value)
                    .toHtBoolean()
            } else {
                // A missing key or a non-boolean value becomes an empty optional, not false.
                null
            }
        // The response echoes the requested key so callers can match answers to their queries.
        GetManifestMetadataValueResponse(key, value.toHtOptional())
    }

/**
 * @property key manifest metadata key
 */
@PublishedApi
internal fun getManifestMetadataValueFloat(
    key: HTString
): Result<GetManifestMetadataValueResponse<HTFloat>, AndroidError> =
    getManifestMetadataValueFloat(key, ::getManifestMetadata)

/**
 * @property key manifest metadata key
 */
@PublishedApi
internal fun getManifestMetadataValueFloat(
    key: HTString,
    getManifestMetadata: () -> Result<Bundle, AndroidError> =
        ::getManifestMetadata
): Result<GetManifestMetadataValueResponse<HTFloat>, AndroidError> =
    getManifestMetadata().map { manifestMetadata ->
        val value =
            if (
                checkIfBundleHasValue(
                    key.value,
                    manifestMetadata,
                    ManifestValueType.Float
                )
            ) {
                // Safe to read here because the probe distinguishes a stored 0.0 from an absent
                // key.
                manifestMetadata
                    .getFloat(key.value)
                    .toHtFloat()
            } else {
                // Absent key or a non-float value gives an empty optional rather than 0.0.
                null
            }
        // The string variant below needs no probe, since Bundle.getString already returns null for
        // a missing key.
        GetManifestMetadataValueResponse(key, value.toHtOptional())
    }

/**
 * @property key manifest metadata key
 */
@PublishedApi
internal fun getManifestMetadataValueInt(
    key: HTString
): Result<GetManifestMetadataValueResponse<HTInt>, AndroidError> =
    getManifestMetadataValueInt(key, ::getManifestMetadata)

/**
 * @property key manifest metadata key
 */
@PublishedApi
internal fun getManifestMetadataValueInt(
    key: HTString,
    getManifestMetadata: () -> Result<Bundle, AndroidError> =
        ::getManifestMetadata
): Result<GetManifestMetadataValueResponse<HTInt>, AndroidError> =
    getManifestMetadata().map { manifestMetadata ->
        val value =
            if (
                checkIfBundleHasValue(
                    key.value,
                    manifestMetadata,
                    ManifestValueType.Int
                )
            ) {
                // An Int read here may legitimately be 0; the probe has ruled out the default.
                manifestMetadata
                    .getInt(key.value)
                    .toHtInt()
            } else {
                // Absent key or a non-int value gives an empty optional.
                null
            }
        GetManifestMetadataValueResponse(key, value.toHtOptional())
    }

/**
 * @property key manifest metadata key
 */
@PublishedApi
internal fun getManifestMetadataValueString(
    key: HTString
): Result<GetManifestMetadataValueResponse<HTString>, AndroidError> =
    getManifestMetadataValueString(key, ::getManifestMetadata)

/**
 * @property key manifest metadata key
 */
@PublishedApi
internal fun getManifestMetadataValueString(
    key: HTString,
    getManifestMetadata: () -> Result<Bundle, AndroidError> =
        ::getManifestMetadata
): Result<GetManifestMetadataValueResponse<HTString>, AndroidError> =
    getManifestMetadata().map { manifestMetadata ->
        GetManifestMetadataValueResponse(
            key = key,
            value = manifestMetadata
                .getString(key.value)
                ?.toHtString()
                .toHtOptional()
        )
    }

/**
 * The lint suppression covers the ANDROID_ID read below.
 */
@SuppressLint("HardwareIds")
private fun getDeviceInfo(
    getContentResolver: () -> Result<ContentResolver, AndroidError>,
    getPackageManager: () -> Result<PackageManager, AndroidError>,
    getTelephonyManager: () -> Result<TelephonyManager, AndroidError>
): Result<DeviceInfo, AndroidError> {
    // All three services are obtained and zipped before any query runs; the device queries below
    // execute only in flatMap.
    return zip(
        getContentResolver(),
        getPackageManager(),
        getTelephonyManager()
    ).flatMap { (
                    contentResolver,
                    packageManager,
                    telephonyManager
                ) ->
        val androidIdResult = callSystemApiNullable(AndroidSystemApi.SettingsSecureGetStringAndroidId) {
            // ANDROID_ID may be null, hence the nullable wrapper and the optional in DeviceInfo.
            Settings.Secure.getString(
                contentResolver,
                Settings.Secure.ANDROID_ID
            )
        }

        // Uses the two-argument private getPackageInfo, which turns NameNotFoundException into a
        // null PackageInfo. The let then keeps the version null instead of failing.
        val googleServicesVersionResult = getPackageInfo(
            GOOGLE_SERVICES_PACKAGE_NAME,
            packageManager
        ).map { packageInfo ->
            packageInfo?.let { getVersionCode(it) }
        }

        // Each system call is tagged with its own AndroidSystemApi value, so a failure identifies
        // which call failed.
        val networkOperatorNameResult = callSystemApiNullable(AndroidSystemApi.TelephonyManagerGetNetworkOperatorName) {
            telephonyManager.networkOperatorName
        }

        // Getting the default zone and reading its id are separate tagged calls, so an error
        // reports which of the two steps failed.
        val timeZoneResult = callSystemApi(AndroidSystemApi.TimezoneGetDefault) {
            TimeZone.getDefault()
        }.flatMap { defaultTimeZone ->
            callSystemApi(AndroidSystemApi.TimezoneGetId) {
                defaultTimeZone.id
            }
        }

        // All four lookups above have already run eagerly; zip combines their results. The Build
        // fields are static and are read directly.
        zip(
            androidIdResult,
            networkOperatorNameResult,
            googleServicesVersionResult,
            timeZoneResult
        ).map { (
                    androidId,
                    networkOperatorName,
                    googleServicesVersion,
                    timeZoneId
                ) ->
            DeviceInfo(
                androidId = androidId
                    ?.toHtString()
                    .toHtOptional(),
                hardware = Build.HARDWARE
                    ?.toHtString()
                    .toHtOptional(),
                manufacturer = Build.MANUFACTURER
                    ?.toHtString()
                    .toHtOptional(),
                model = Build.MODEL
                    ?.toHtString()
                    .toHtOptional(),
                networkOperatorName = networkOperatorName
                    ?.toHtString()
                    .toHtOptional(),
                playServicesVersion = googleServicesVersion
                    .toHtOptional(),
                timeZone = timeZoneId.toHtString()
            )
        }
    }
}

/**
 * Cannot fail: every field either comes from getVersionCode or is wrapped as optional, so null
 * package or version names become empty values.
 */
private fun getManifestData(
    packageInfo: PackageInfo
): ManifestData {
    return ManifestData(
        versionCode = getVersionCode(packageInfo),
        packageName = packageInfo.packageName
            ?.toHtString()
            .toHtOptional(),
        versionName = packageInfo.versionName
            ?.toHtString().toHtOptional()
    )
}

/**
 * Suppression is needed for the deprecated Build.VERSION.SDK string read below.
 */
@Suppress("DEPRECATION")
private fun getOsVersionInfo(): AndroidOsVersionInfo {
    // Each field added in a later API level is gated on that level and is null below it. For gated
    // string fields, the branch already yields an optional, so the outer toHtOptional wraps it
    // again. An empty outer value means the API level is too low; an empty inner value means the
    // field itself was null.
    return AndroidOsVersionInfo(
        baseOs = (
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                Build.VERSION
                    .BASE_OS
                    ?.toHtString()
                    .toHtOptional()
            } else {
                null
            }
        ).toHtOptional(),
        codename = Build.VERSION
            .CODENAME
            ?.toHtString()
            .toHtOptional(),
        incremental = Build.VERSION
            .INCREMENTAL
            ?.toHtString()
            .toHtOptional(),
        mediaPerformanceClass = (
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.R) {
                // Strictly greater than R (30), so the field is read on API 31 and later. On API
                // 30 it stays empty.
                Build.VERSION
                    .MEDIA_PERFORMANCE_CLASS
                    .toHtInt()
            } else {
                null
            }
        ).toHtOptional(),
        previewSdkInt = (
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // PREVIEW_SDK_INT exists from API 23 (M).
                Build.VERSION
                    .PREVIEW_SDK_INT
                    .toHtInt()
            } else {
                null
            }
        ).toHtOptional(),
        release = Build.VERSION
            .RELEASE
            ?.toHtString()
            .toHtOptional(),
        releaseOrCodename = (
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                // RELEASE_OR_CODENAME exists from API 30 (R).
                Build.VERSION
                    .RELEASE_OR_CODENAME
                    ?.toHtString()
                    .toHtOptional()
            } else {
                null
            }
        ).toHtOptional(),
        releaseOrPreviewDisplay = (
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // RELEASE_OR_PREVIEW_DISPLAY exists from API 33 (TIRAMISU).
                Build.VERSION
                    .RELEASE_OR_PREVIEW_DISPLAY
                    ?.toHtString()
                    .toHtOptional()
            } else {
                null
            }
        ).toHtOptional(),
        sdk = Build.VERSION
            .SDK
            ?.toHtString()
            .toHtOptional(),
        sdkInt = Build.VERSION
            .SDK_INT
            .toHtInt(),
        securityPatch = (
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // SECURITY_PATCH exists from API 23 (M).
                Build.VERSION
                    .SECURITY_PATCH
                    ?.toHtString()
                    .toHtOptional()
            } else {
                null
            }
        ).toHtOptional()
    )
}

/**
 * Returns Success(null) when the package is not installed. Any other error stays a failure, so
 * callers can treat "absent" as a normal outcome.
 */
@Suppress("DEPRECATION")
private fun getPackageInfo(
    packageName: String,
    packageManager: PackageManager
): Result<PackageInfo?, AndroidError> {
    val resultWithException = callSystemApi(AndroidSystemApi.PackageManagerGetPackageInfo) {
        // API 33 and later require the PackageInfoFlags overload; older levels take the int flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            packageManager.getPackageInfo(
                packageName,
                PackageManager.PackageInfoFlags.of(PackageManager.GET_META_DATA.toLong())
            )
        } else {
            packageManager.getPackageInfo(
                packageName,
                PackageManager.GET_META_DATA
            )
        }
    }
    // NameNotFoundException is recognised only by an exact match between the recorded exception
    // class name and its canonical name. Any other exception, or a missing class name, falls
    // through unchanged.
    return if (
        resultWithException is Result.Failure
        && resultWithException.failure is AndroidError.Exception
        && resultWithException.failure.androidException.className is HTOptional.Some
        && resultWithException.failure.androidException.className.some.value
        == PackageManager.NameNotFoundException::class.java.canonicalName
    ) {
        Result.Success(null)
    } else {
        // The identity map only widens Result<PackageInfo> to Result<PackageInfo?>.
        resultWithException.map { it }
    }
}

private fun getVersionCode(packageInfo: PackageInfo): HTLong {
    // 28 is Android P, where longVersionCode appears; it also carries versionCodeMajor in its high
    // 32 bits.
    return if (Build.VERSION.SDK_INT >= 28) {
        packageInfo.longVersionCode
    } else {
        // Before API 28 only the int versionCode exists, so it is widened to Long.
        @Suppress("deprecation")
        packageInfo.versionCode.toLong()
    }.toHtLong()
}

/**
 * Unfortunately, we have to make this check because [Bundle.getBoolean] and [Bundle.getFloat]
 * return false and 0.0 respectively when the value doesn't exist
 */
private fun checkIfBundleHasValue(
    key: String,
    bundle: Bundle,
    type: ManifestValueType
): Boolean {
    // Reads the key twice with two different defaults. An absent key (or a value of another type,
    // for which Bundle getters also return the default) echoes each default back, so both
    // comparisons hold. A stored value returns the same result both times, and one comparison
    // fails. For example, with a stored false, getBoolean(key, true) returns false, so the flag is
    // false.
    val noSuchValueOrTheTypeIsDifferent = when (type) {
        is ManifestValueType.Boolean -> {
            !bundle.getBoolean(key, false) && bundle.getBoolean(
                key,
                true
            )
        }
        is ManifestValueType.Float -> {
            // Stored 0.0: the first check passes, but getFloat(key, 1f) returns 0.0, not 1.0, so
            // the value counts as present.
            bundle.getFloat(key, 0f) == 0f && bundle.getFloat(
                key,
                1f
            ) == 1f
        }
        is ManifestValueType.Int -> {
            // Stored 1: getInt(key, 0) returns 1, so the first check fails and the value counts as
            // present.
            bundle.getInt(key, 0) == 0 && bundle.getInt(
                key,
                1
            ) == 1
        }
    }

    // Inverted so that true means the key holds a value of the requested type.
    return !noSuchValueOrTheTypeIsDifferent
}
