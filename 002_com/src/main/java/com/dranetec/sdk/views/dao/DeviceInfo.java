/*
 * Holds the device and app details that a device reports about itself, so a movement status can
 * carry them. Gson maps the snake_case JSON keys onto the fields through @SerializedName. Any key
 * missing from the payload leaves its field null; for example, a payload with only device_model
 * and os_name fills just deviceModel and osName. The class has no logic beyond construction and
 * toString.
 */
package com.dranetec.sdk.views.dao;

import android.support.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

/**
 * The app and device a device id belongs to, as the device reported them.
 */
public class DeviceInfo {

    /**
     * The wire key comes from the annotation, not from the field name, so renaming a Java field
     * does not change the JSON it reads.
     */
    @SerializedName("app_name")
    @Nullable
    public final String appName;
    @SerializedName("app_version_string")
    @Nullable
    public final String appVersionString;
    /**
     * This is kept as a string, exactly as sent, and is never parsed into a number.
     */
    @SerializedName("app_version_number")
    @Nullable
    public final String appVersionNumber;
    @SerializedName("device_brand")
    @Nullable
    public final String deviceBrand;
    @SerializedName("device_model")
    @Nullable
    public final String deviceModel;
    @SerializedName("name")
    @Nullable
    public final String name;
    @SerializedName("os_name")
    @Nullable
    public final String osName;
    @SerializedName("os_version")
    @Nullable
    public final String osVersion;
    @SerializedName("sdk_version")
    @Nullable
    public final String sdkVersion;

    /**
     * The arguments are stored in declaration order with no checks, so any of them may be null.
     */
    public DeviceInfo(@Nullable String appName, @Nullable String appVersionString,
                      @Nullable String appVersionNumber, @Nullable String deviceBrand,
                      @Nullable String deviceModel, @Nullable String name, @Nullable String osName,
                      @Nullable String osVersion, @Nullable String sdkVersion) {
        this.appName = appName;
        this.appVersionString = appVersionString;
        this.appVersionNumber = appVersionNumber;
        this.deviceBrand = deviceBrand;
        this.deviceModel = deviceModel;
        this.name = name;
        this.osName = osName;
        this.osVersion = osVersion;
        this.sdkVersion = sdkVersion;
    }

    /**
     * Every value is put in single quotes, so a null field prints as 'null' and cannot be told
     * apart from the text "null".
     */
    @Override
    public String toString() {
        return "DeviceInfo{" +
                "appName='" + appName + '\'' +
                ", appVersionString='" + appVersionString + '\'' +
                ", appVersionNumber='" + appVersionNumber + '\'' +
                ", deviceBrand='" + deviceBrand + '\'' +
                ", deviceModel='" + deviceModel + '\'' +
                ", name='" + name + '\'' +
                ", osName='" + osName + '\'' +
                ", osVersion='" + osVersion + '\'' +
                ", sdkVersion='" + sdkVersion + '\'' +
                '}';
    }
}
