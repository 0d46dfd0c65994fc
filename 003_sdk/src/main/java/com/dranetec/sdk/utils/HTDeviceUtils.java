/*
 * Static helpers that read device and app details from Android system services. Each takes a
 * Context and returns a String, and failures give null or an empty string depending on the method.
 */
package com.dranetec.sdk.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.util.Locale;

public class HTDeviceUtils {

    public static String getPlayServicesVersion(Context context) {
        try {
            PackageManager pm = context.getPackageManager();
            // Flags 0 asks for the basic PackageInfo only, which is enough to read versionCode.
            PackageInfo pi =  pm.getPackageInfo("com.google.android.gms", 0);
            int version = pi.versionCode;
            return Integer.toString(version);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            // Returns null rather than an empty string when the Play services package is not
            // installed.
            return null;
        }
    }

    @SuppressLint("HardwareIds")
    public static String getDeviceId(Context context) {
        String device_uuid = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // A missing Android ID becomes an empty string, so this method never returns null.
        if (device_uuid == null) {
            device_uuid = "";
        }
        return device_uuid;
    }

    public static String getAppVersion(Context context) {
        String versionName = "";
        PackageInfo pInfo;
        try {
            pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            // Returns an empty string on lookup failure, unlike getPlayServicesVersion, which
            // returns null.
            return versionName;
        }
        versionName = pInfo.versionName;
        return versionName;
    }

    @SuppressLint("HardwareIds")
    public static String getNetworkOperatorName(Context context) {
        String operatorName = "";
        final TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

        if (telephonyManager != null && telephonyManager.getNetworkOperatorName() != null) {
            // Locale.ROOT keeps the uppercasing independent of the device language; for example,
            // Turkish rules would map "i" to a dotted capital.
            operatorName = telephonyManager.getNetworkOperatorName().toUpperCase(Locale.ROOT);
        }

        return operatorName;
    }
}
