/*
 * Gathers a snapshot of app, device, OS and SDK details, with each field's JSON key set by
 * @SerializedName. getDeviceData fills the fields from the package manager, Build constants,
 * StaticUtilsAdapter.sInstance, OsApis, AccountRepository and SdkServiceState. Its two private
 * helpers absorb package lookups that fail. equals and hashCode compare snapshots by content, and
 * toString renders them as Gson JSON.
 */
package com.dranetec.sdk.models;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;
import com.dranetec.sdk.repositories.AccountRepository;
import com.dranetec.sdk.service.SdkServiceState;
import com.dranetec.sdk.utils.OsApis;
import com.dranetec.sdk.utils.StaticUtilsAdapter;

import java.util.Objects;

import org.jetbrains.annotations.NotNull;

public class DeviceInfo {
    @SerializedName("app-name")
    private String appPackageName;
    @SerializedName("app-version-number")
    private int appVersionNumber;
    @SerializedName("app-version-string")
    private String appVersion;

    @SerializedName("device-brand")
    private String deviceManufacturer;
    @SerializedName("device-hardware")
    private String deviceHardware;
    @SerializedName("device-meta")
    private String metaData;
    @SerializedName("device-model")
    private String model;
    @SerializedName("name")
    private String name;

    @SerializedName("network-operator")
    private String networkOperator;
    @SerializedName("os-hardware-identifier")
    private String osDeviceIdentifier;
    @SerializedName("os-name")
    private String mOsName = "Android";
    @SerializedName("os-version")
    private String osVersion;
    @SerializedName("play-services-version")
    private String playServicesVersion;
    @SerializedName("push_token")
    private String pushToken;
    @SerializedName("recorded-at")
    private String recordedAt;
    @SerializedName("sdk-version")
    private String sdkVersion;
    @SerializedName("timezone")
    private String timeZone;
    @SerializedName("config")
    @Nullable
    private String config;

    /**
     * These three are nullable Boolean objects, not primitives, so they can hold null, and Gson
     * then leaves the key out of the JSON unless serializeNulls is enabled.
     */
    @SerializedName("background_permission_declared")
    @Nullable
    Boolean backgroundPermissionRequested;
    @SerializedName("foreground_service_type_removed")
    @Nullable
    Boolean foregroundServiceTypeRemoved;
    @SerializedName("whitelisting_prompt_shown")
    @Nullable
    Boolean whitelistingPromptShown;


    @NonNull
    public static DeviceInfo getDeviceData(Context context, SdkServiceState coreSDKState, OsApis osApis, AccountRepository accountRepository) {
        DeviceInfo deviceInfo = new DeviceInfo();
        deviceInfo.appPackageName = context.getPackageName();
        deviceInfo.appVersionNumber = 599999935;
        deviceInfo.appVersion = getAppVersion(context);

        deviceInfo.deviceManufacturer = Build.MANUFACTURER;
        // Appends " (Emulator)" when StaticUtilsAdapter reports an emulator, so hardware abc
        // becomes "abc (Emulator)".
        deviceInfo.deviceHardware = Build.HARDWARE + (StaticUtilsAdapter.sInstance.isEmulator() ? " (Emulator)" : "");

        deviceInfo.metaData = accountRepository.getDeviceMetaData();
        deviceInfo.model = Build.MODEL;
        deviceInfo.name = accountRepository.getDeviceName();

        deviceInfo.networkOperator = StaticUtilsAdapter.sInstance.getNetworkOperatorName(context);
        deviceInfo.osDeviceIdentifier = osApis.getHardwareId();
        deviceInfo.osVersion = Build.VERSION.RELEASE;
        // Null when the Play services package is not installed, which drops the key from Gson
        // output.
        deviceInfo.playServicesVersion = getPlayServicesVersion(context);
        deviceInfo.pushToken = accountRepository.getPushToken();
        deviceInfo.recordedAt = StaticUtilsAdapter.sInstance.getCurrentTime();
        deviceInfo.sdkVersion = "6.0.0-beta.2";
        deviceInfo.timeZone = StaticUtilsAdapter.sInstance.getTimezone();
        deviceInfo.config = coreSDKState.getCurrentConfigId();
        deviceInfo.backgroundPermissionRequested = osApis.getRequestedBackgroundLocation();
        deviceInfo.foregroundServiceTypeRemoved = osApis.getForegroundServiceTypeRemoved();
        deviceInfo.whitelistingPromptShown = coreSDKState.getWhitelisted() ? true : null; // expect only true or null. null excludes field
        return deviceInfo;
    }

    /**
     * Looks up the Google Play services package and returns its versionCode as a decimal string.
     * If the package is missing, it prints the stack trace and falls through to return null.
     */
    private static String getPlayServicesVersion(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo("com.google.android.gms", 0);
            return Integer.toString(info.versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns the host app's versionName, or an empty string if the package manager cannot find
     * the app's own package. GET_META_DATA only adds metadata to the PackageInfo and does not
     * change versionName.
     */
    private static String getAppVersion(Context context) {
        PackageInfo pInfo;
        try {
            pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
        return pInfo.versionName;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        DeviceInfo that = (DeviceInfo) o;
        // Compares the fields that describe the device and install. recordedAt, config, mOsName
        // and whitelistingPromptShown are left out, so two snapshots of an unchanged device taken
        // at different times compare equal.
        return appVersionNumber == that.appVersionNumber &&
                Objects.equals(appPackageName, that.appPackageName) &&
                Objects.equals(appVersion, that.appVersion) &&
                Objects.equals(deviceManufacturer, that.deviceManufacturer) &&
                Objects.equals(deviceHardware, that.deviceHardware) &&
                Objects.equals(metaData, that.metaData) &&
                Objects.equals(model, that.model) &&
                Objects.equals(name, that.name) &&
                Objects.equals(networkOperator, that.networkOperator) &&
                Objects.equals(osDeviceIdentifier, that.osDeviceIdentifier) &&
                Objects.equals(osVersion, that.osVersion) &&
                Objects.equals(playServicesVersion, that.playServicesVersion) &&
                Objects.equals(pushToken, that.pushToken) &&
                Objects.equals(sdkVersion, that.sdkVersion) &&
                Objects.equals(backgroundPermissionRequested, that.backgroundPermissionRequested) &&
                Objects.equals(foregroundServiceTypeRemoved, that.foregroundServiceTypeRemoved) &&
                Objects.equals(timeZone, that.timeZone);
    }

    @Override
    public int hashCode() {
        // Includes mOsName, which equals ignores. Objects from getDeviceData all hold Android
        // there, so equal snapshots still hash alike.
        return Objects.hash(appPackageName, appVersionNumber, appVersion, deviceManufacturer, deviceHardware, metaData, model, name, networkOperator, osDeviceIdentifier, mOsName, osVersion, playServicesVersion, pushToken, sdkVersion, backgroundPermissionRequested, foregroundServiceTypeRemoved, timeZone);
    }

    @NonNull
    @NotNull
    @Override
    public String toString() {
        // Builds a fresh pretty-printing Gson on each call, so the output uses the @SerializedName
        // keys, spans several lines and omits null fields.
        return new GsonBuilder().setPrettyPrinting().create().toJson(this);
    }

}
