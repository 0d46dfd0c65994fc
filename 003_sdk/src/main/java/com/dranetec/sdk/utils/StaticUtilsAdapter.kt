package com.dranetec.sdk.utils

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.location.LocationManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.BatteryManager
import android.os.Build
import android.os.SystemClock
import com.android.volley.VolleyError
import com.google.gson.Gson
import com.dranetec.sdk.service.SdkServiceState
import com.dranetec.sdk.permissions.hasLocationPermission
import java.util.TimeZone
import java.util.UUID
import org.threeten.bp.Instant
import org.threeten.bp.ZoneOffset
import org.threeten.bp.ZonedDateTime

/**
 * Time, ids and device state behind one instance, so that each caller reads them the same way.
 */
internal class StaticUtilsAdapter {

    /** Now, as an ISO 8601 UTC timestamp. */
    val currentTime: String
        get() = ZonedDateTime.now(ZoneOffset.UTC).toIso()

    val systemTimeMillis: Long
        get() = System.currentTimeMillis()

    val time: Long
        get() = System.currentTimeMillis()

    val uuid: UUID
        get() = UUID.randomUUID()

    val timezone: String
        get() = TimeZone.getDefault().id

    val isNotEmulator: Boolean
        get() = !isEmulator()

    fun generateUuid(): String = uuid.toString()

    fun asIso8601Timestamp(timeMillis: Long): String =
        ZonedDateTime.ofInstant(Instant.ofEpochMilli(timeMillis), ZoneOffset.UTC).toIso()

    /** The wall time of an elapsed-realtime stamp, such as a fix's elapsedRealtimeNanos. */
    fun getUnixTime(elapsedRealtimeNanos: Long): Long =
        System.currentTimeMillis() - (SystemClock.elapsedRealtimeNanos() - elapsedRealtimeNanos) / 1_000_000

    fun getDeviceId(context: Context): String = HTDeviceUtils.getDeviceId(context)

    fun getNetworkOperatorName(context: Context): String = HTDeviceUtils.getNetworkOperatorName(context)

    fun getErrorResponseBody(error: VolleyError): String =
        error.networkResponse?.data?.let { String(it, Charsets.UTF_8) } ?: ""

    fun isEmulator(): Boolean =
        Build.FINGERPRINT.startsWith("generic") || Build.FINGERPRINT.contains("emulator") ||
            Build.MODEL.contains("Emulator") || Build.MODEL.contains("Android SDK built for") ||
            Build.PRODUCT.contains("sdk")

    fun isOffline(context: Context): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
            ?: return true
        val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return true
        return !capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }

    fun isLocationProvidersEnabled(context: Context): Boolean {
        val manager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager? ?: return false
        return manager.isProviderEnabled(LocationManager.GPS_PROVIDER) ||
            manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
    }

    fun isLocationTrackingAvailable(context: Context): Boolean =
        context.hasLocationPermission() && isLocationProvidersEnabled(context)

    /** 1 when charging, -1 when not, 0 when the battery state can't be read. */
    fun isCharging(context: Context): Int {
        val battery = context.registerReceiver(null, IntentFilter(Intent.ACTION_BATTERY_CHANGED)) ?: return 0
        return when (battery.getIntExtra(BatteryManager.EXTRA_STATUS, -1)) {
            -1 -> 0
            BatteryManager.BATTERY_STATUS_CHARGING, BatteryManager.BATTERY_STATUS_FULL -> 1
            else -> -1
        }
    }

    /** 1 when the battery is low (15% or less), -1 when not, 0 when it can't be read. */
    fun isLowBattery(context: Context): Int {
        val battery = context.registerReceiver(null, IntentFilter(Intent.ACTION_BATTERY_CHANGED)) ?: return 0
        val level = battery.getIntExtra(BatteryManager.EXTRA_LEVEL, -1)
        val scale = battery.getIntExtra(BatteryManager.EXTRA_SCALE, -1)
        if (level < 0 || scale <= 0) return 0
        return if (level * 100 / scale <= 15) 1 else -1
    }

    fun createIntentFilter(action: String): IntentFilter = IntentFilter(action)

    companion object {
        @JvmField
        val sInstance = StaticUtilsAdapter()

        @JvmStatic
        fun getGson(): Gson = Injector.gson

        /** A fix older than the last one already taken. */
        @JvmStatic
        fun isObsolete(sdkState: SdkServiceState, locationTime: Long): Boolean =
            locationTime <= sdkState.lastLocationUpdateTime
    }
}
