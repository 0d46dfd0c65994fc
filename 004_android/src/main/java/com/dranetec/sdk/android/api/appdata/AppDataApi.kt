/*
 * Builds one AndroidAppData record from device details, the app's own package info, its files
 * directory and the OS build fields, and reads single typed values from the manifest metadata
 * Bundle. Each public call has a form without arguments that binds the dependency getters and an
 * overload that takes those getters as function parameters, so they can be swapped. Getters and
 * system calls return Result values, which zip joins into tuples, and map or flatMap then build
 * the records from them. Fields that are null or not supported on the running API level become
 * empty HTOptional values.
 */
package com.dranetec.sdk.android.api.appdata

import android.annotation.SuppressLint
import android.content.ContentResolver
import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.telephony.TelephonyManager
import com.dranetec.sdk.android.Result
import com.dranetec.sdk.android.dependency.getApplicationContext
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
 * Package whose version code is reported as playServicesVersion; if it is not installed,
 * getPackageInfo below turns the lookup failure into a successful null.
 */
private const val GOOGLE_SERVICES_PACKAGE_NAME = "com.google.android.gms"

/**
 * Forwards the dependency getters explicitly to the injectable overload below.
 */
fun getAppData(): Result<AndroidAppData, AndroidError> {
    return getAppData(
        ::getContentResolver,
        ::getPackageInfo,
        ::getPackageManager,
        ::getTelephonyManager
    )
}

fun getManifestMetadataValueBoolean(
    key: String
): Result<GetManifestMetadataValueResponse<HTBoolean>, AndroidError> {
    // Binds the default manifest metadata getter; the other three typed readers follow the same
    // pattern.
    return getManifestMetadataValueBoolean(key, ::getManifestMetadata)
}

fun getManifestMetadataValueFloat(
    key: String
): Result<GetManifestMetadataValueResponse<HTFloat>, AndroidError> {
    return getManifestMetadataValueFloat(key, ::getManifestMetadata)
}

fun getManifestMetadataValueInt(
    key: String
): Result<GetManifestMetadataValueResponse<HTInt>, AndroidError> {
    return getManifestMetadataValueInt(key, ::getManifestMetadata)
}

fun getManifestMetadataValueString(
    key: String
): Result<GetManifestMetadataValueResponse<HTString>, AndroidError> {
    return getManifestMetadataValueString(key, ::getManifestMetadata)
}

fun getAppData(
    getContentResolver: () -> Result<ContentResolver, AndroidError> = ::getContentResolver,
    getPackageInfo: () -> Result<PackageInfo, AndroidError> = ::getPackageInfo,
    getPackageManager: () -> Result<PackageManager, AndroidError> = ::getPackageManager,
    getTelephonyManager: () -> Result<TelephonyManager, AndroidError> = ::getTelephonyManager,
): Result<AndroidAppData, AndroidError> {
    // Only device info, package info and the home path can fail here; manifest data and OS version
    // info are built inside map and cannot fail. The home path always uses the default application
    // context getter, since it is not passed through.
    return zip(
        value1 = getDeviceInfo(getContentResolver, getPackageManager, getTelephonyManager),
        value2 = getPackageInfo(),
        value3 = getHomeDirectoryPath(),
    )
        .map { (deviceInfo, packageInfo, homeDirectoryPath) ->
            AndroidAppData(
                deviceInfo = deviceInfo,
                homeDirectoryPath = homeDirectoryPath.toHtString(),
                manifestData = getManifestData(packageInfo),
                osVersionInfo = getOsVersionInfo()
            )
        }
}

fun getManifestMetadataValueBoolean(
    key: String,
    getManifestMetadata: () -> Result<Bundle, AndroidError> = ::getManifestMetadata
): Result<GetManifestMetadataValueResponse<HTBoolean>, AndroidError> {
    // A stored false cannot be told apart from a missing key by getBoolean alone, so
    // checkIfBundleHasValue decides first; a missing key or a key holding another type gives an
    // empty optional.
    return getManifestMetadata()
        .map { manifestMetadata ->
            GetManifestMetadataValueResponse(
                key = key,
                value = (if (checkIfBundleHasValue(key, manifestMetadata, ManifestValueType.Boolean))
                    manifestMetadata.getBoolean(key).toHtBoolean() else null).toHtOptional()
            )
        }
}

fun getManifestMetadataValueFloat(
    key: String,
    getManifestMetadata: () -> Result<Bundle, AndroidError> = ::getManifestMetadata
): Result<GetManifestMetadataValueResponse<HTFloat>, AndroidError> {
    // Same scheme as the Boolean reader, so a stored 0F is still returned as a present value.
    return getManifestMetadata()
        .map { manifestMetadata ->
            GetManifestMetadataValueResponse(
                key = key,
                value = (if (checkIfBundleHasValue(key, manifestMetadata, ManifestValueType.Float))
                    manifestMetadata.getFloat(key).toHtFloat() else null).toHtOptional()
            )
        }
}

fun getManifestMetadataValueInt(
    key: String,
    getManifestMetadata: () -> Result<Bundle, AndroidError> = ::getManifestMetadata
): Result<GetManifestMetadataValueResponse<HTInt>, AndroidError> {
    // Same scheme as the Boolean reader, so a stored 0 is still returned as a present value.
    return getManifestMetadata()
        .map { manifestMetadata ->
            GetManifestMetadataValueResponse(
                key = key,
                value = (if (checkIfBundleHasValue(key, manifestMetadata, ManifestValueType.Int))
                    manifestMetadata.getInt(key).toHtInt() else null).toHtOptional()
            )
        }
}

fun getManifestMetadataValueString(
    key: String,
    getManifestMetadata: () -> Result<Bundle, AndroidError> = ::getManifestMetadata
): Result<GetManifestMetadataValueResponse<HTString>, AndroidError> {
    // No type check is needed here because Bundle.getString returns null both for a missing key
    // and for a value of another type.
    return getManifestMetadata()
        .map { manifestMetadata ->
            GetManifestMetadataValueResponse(
                key = key,
                value = manifestMetadata.getString(key)?.toHtString().toHtOptional()
            )
        }
}

/**
 * Returns true only when the bundle holds a value of the given type under the key.
 */
private fun checkIfBundleHasValue(
    key: String,
    bundle: Bundle,
    type: ManifestValueType,
): Boolean {
    // Each branch reads the key twice with two different defaults; a real value returns the same
    // result both times, while a missing or wrongly typed key echoes back each default. Example
    // for Int: stored 0 gives getInt(key, 0) = 0 but getInt(key, 1) = 0, not 1, so the value
    // counts as present; a missing key gives 0 and then 1, so it counts as absent.
    val noSuchValueOrTheTypeIsDifferent = when (type) {
        is ManifestValueType.Boolean -> {
            // For Boolean when we request it with different default values,
            // they will be ignored:
            // bundle.getBoolean(key, defaultValue: true)`
            // bundle.getBoolean(key, defaultValue: false)`
            !bundle.getBoolean(key, false) && bundle.getBoolean(key, true)
        }

        is ManifestValueType.Float -> {
            // For Float when we request it with different default values,
            // they will be ignored:
            // bundle.getFloat(key, defaultValue: 0)`
            // bundle.getFloat(key, defaultValue: 1)`
            bundle.getFloat(key, 0F) == 0F && bundle.getFloat(key, 1F) == 1F
        }

        is ManifestValueType.Int -> {
            // For Int when we request it with different default values,
            // they will be ignored:
            // bundle.getInt(key, defaultValue: 0)`
            // bundle.getInt(key, defaultValue: 1)`
            bundle.getInt(key, 0) == 0 && bundle.getInt(key, 1) == 1
        }
    }

    // The when above computes absence, so the result is inverted to mean presence.
    return noSuchValueOrTheTypeIsDifferent.not()
}

@SuppressLint("HardwareIds")
private fun getDeviceInfo(
    getContentResolver: () -> Result<ContentResolver, AndroidError>,
    getPackageManager: () -> Result<PackageManager, AndroidError>,
    getTelephonyManager: () -> Result<TelephonyManager, AndroidError>,
): Result<DeviceInfo, AndroidError> {
    // The three services are obtained first; the four lookups below run only inside flatMap, after
    // that combined Result succeeds.
    return zip(
        getContentResolver(),
        getPackageManager(),
        getTelephonyManager(),
    )
        .flatMap { (contentResolver, packageManager, telephonyManager) ->
            val androidIdResult =
                callSystemApiNullable(AndroidSystemApi.SettingsSecureGetStringAndroidId) {
                    // Wrapped with the nullable variant because Settings.Secure.getString may
                    // return null; a null id becomes an empty optional in DeviceInfo.
                    Settings.Secure.getString(
                        contentResolver,
                        Settings.Secure.ANDROID_ID
                    )
                }
            // packageInfo is null when Play Services is not installed, so the version becomes null
            // and then an empty optional instead of an error.
            val playServicesVersionResult =
                getPackageInfo(GOOGLE_SERVICES_PACKAGE_NAME, packageManager).map { packageInfo ->
                    packageInfo?.getVersionCode()
                }
            val networkOperatorNameResult =
                callSystemApiNullable(AndroidSystemApi.TelephonyManagerGetNetworkOperatorName) {
                    telephonyManager.networkOperatorName
                }
            // Getting the default zone and reading its id are separate wrapped calls, so a failure
            // in either step is reported under its own AndroidSystemApi tag.
            val timeZoneResult =
                callSystemApi(AndroidSystemApi.TimezoneGetDefault, TimeZone::getDefault)
                    .flatMap { timeZone -> callSystemApi(AndroidSystemApi.TimezoneGetId) { timeZone.id } }
            // Build fields are read directly rather than through callSystemApi, so only these four
            // results can make device info fail at this stage.
            zip(
                androidIdResult,
                networkOperatorNameResult,
                playServicesVersionResult,
                timeZoneResult,
            )
                .map { (androidId, networkOperatorName, playServicesVersion, timeZone) ->
                    DeviceInfo(
                        androidId = androidId?.toHtString().toHtOptional(),
                        hardware = Build.HARDWARE?.toHtString().toHtOptional(),
                        manufacturer = Build.MANUFACTURER?.toHtString().toHtOptional(),
                        model = Build.MODEL?.toHtString().toHtOptional(),
                        networkOperatorName = networkOperatorName?.toHtString().toHtOptional(),
                        playServicesVersion = playServicesVersion.toHtOptional(),
                        timeZone = timeZone.toHtString()
                    )
                }
        }
}

private fun getHomeDirectoryPath(
    getApplicationContext: () -> Result<Context, AndroidError> = ::getApplicationContext,
): Result<String, AndroidError> {
    // The absolute path of the app's private files directory is returned as a plain String and
    // wrapped into HTString by getAppData.
    return getApplicationContext().flatMap { applicationContext ->
        callSystemApi(AndroidSystemApi.ContextGetFilesDir) {
            applicationContext.filesDir.absolutePath
        }
    }
}

/**
 * Package name and version name may be null and become empty optionals, while the version code is
 * always present.
 */
private fun getManifestData(packageInfo: PackageInfo): ManifestData {
    return ManifestData(
        applicationId = packageInfo.packageName?.toHtString().toHtOptional(),
        versionCode = packageInfo.getVersionCode(),
        versionName = packageInfo.versionName?.toHtString().toHtOptional(),
    )
}

private fun getOsVersionInfo(): AndroidOsVersionInfo {
    // Fields added in later API levels are read only behind SDK_INT checks (M, R, S, TIRAMISU); on
    // older devices each of them is null and becomes an empty optional.
    val difference = AndroidOsVersionInfo(
        baseOs = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Build.VERSION.BASE_OS?.toHtString().toHtOptional()
        } else {
            null
        }.toHtOptional(),
        codename = Build.VERSION.CODENAME?.toHtString().toHtOptional(),
        incremental = Build.VERSION.INCREMENTAL?.toHtString().toHtOptional(),
        mediaPerformanceClass = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // MEDIA_PERFORMANCE_CLASS is a non-null Int, so unlike the string fields it needs no
            // null-safe call.
            Build.VERSION.MEDIA_PERFORMANCE_CLASS.toHtInt()
        } else {
            null
        }.toHtOptional(),
        previewSdkInt = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Build.VERSION.PREVIEW_SDK_INT.toHtInt()
        } else {
            null
        }.toHtOptional(),
        release = Build.VERSION.RELEASE?.toHtString().toHtOptional(),
        releaseOrCodename = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            Build.VERSION.RELEASE_OR_CODENAME?.toHtString().toHtOptional()
        } else {
            null
        }.toHtOptional(),
        releaseOrPreviewDisplay = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            Build.VERSION.RELEASE_OR_PREVIEW_DISPLAY?.toHtString().toHtOptional()
        } else {
            null
        }.toHtOptional(),
        sdk = Build.VERSION.SDK?.toHtString().toHtOptional(),
        sdkInt = Build.VERSION.SDK_INT.toHtInt(),
        securityPatch = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Build.VERSION.SECURITY_PATCH?.toHtString().toHtOptional()
        } else {
            null
        }.toHtOptional(),
    )

    return difference
}

private fun getPackageInfo(
    packageName: String,
    packageManager: PackageManager,
): Result<PackageInfo?, AndroidError> {
    val packageInfo =
        callSystemApi(AndroidSystemApi.PackageManagerGetPackageInfo) {
            // From TIRAMISU on, the PackageInfoFlags overload is used; older levels fall back to
            // the deprecated int-flag overload with the same GET_META_DATA flag.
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
        }

    // A missing package is reported as a successful null instead of a failure
    return if (
        packageInfo is Result.Failure &&
        packageInfo.failure is AndroidError.Exception &&
        (packageInfo.failure as AndroidError.Exception).let { androidException ->
            androidException.androidException.className is HTOptional.Some<*> &&
                    (androidException.androidException.className as HTOptional.Some<*>).some.let { valueNonOptional ->
                        (valueNonOptional as HTString).unbox() == PackageManager.NameNotFoundException::class.java.canonicalName
                    }
        }
    ) {
        // The match compares the exception class name string recorded by callSystemApi with the
        // canonical name of PackageManager.NameNotFoundException. Only that exact name gives
        // Success(null); a failure without a class name, or with any other one, is passed on
        // unchanged.
        Result.Success(null)
    } else {
        // The identity map only widens the success type from PackageInfo to PackageInfo?, keeping
        // failures as they are.
        packageInfo.map { it }
    }
}

private fun PackageInfo.getVersionCode(): HTLong {
    // From P on, longVersionCode is used, which can carry the major version in its upper 32 bits;
    // older levels widen the int versionCode to Long.
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        longVersionCode
    } else {
        @Suppress("DEPRECATION")
        versionCode.toLong()
    }.toHtLong()
}
