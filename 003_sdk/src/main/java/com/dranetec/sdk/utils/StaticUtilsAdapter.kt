/*
 * Reads the clock, ids, timezone and device checks through one shared instance reached via
 * sInstance, so callers share a single object instead of calling the platform directly. Time comes
 * out either as epoch millis or as ISO 8601 UTC text. The device checks read Build fields, the
 * connectivity service and the location service.
 */
package com.dranetec.sdk.utils

import android.content.Context
import android.content.IntentFilter
import android.location.LocationManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import com.android.volley.VolleyError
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

    /**
     * Each read returns a new random UUID, so two reads differ; generateUuid returns the text of a
     * fresh one.
     */
    val uuid: UUID
        get() = UUID.randomUUID()

    val timezone: String
        get() = TimeZone.getDefault().id

    val isNotEmulator: Boolean
        get() = !isEmulator()

    fun generateUuid(): String = uuid.toString()

    fun asIso8601Timestamp(timeMillis: Long): String =
        ZonedDateTime.ofInstant(Instant.ofEpochMilli(timeMillis), ZoneOffset.UTC).toIso()

    fun getNetworkOperatorName(context: Context): String = HTDeviceUtils.getNetworkOperatorName(context)

    /**
     * Returns an empty string when there is no network response or no body; otherwise it returns
     * the body decoded as UTF-8.
     */
    fun getErrorResponseBody(error: VolleyError): String =
        error.networkResponse?.data?.let { String(it, Charsets.UTF_8) } ?: ""

    /**
     * A heuristic on Build fields that is true if any listed pattern matches, e.g. a product name
     * containing sdk.
     */
    fun isEmulator(): Boolean =
        Build.FINGERPRINT.startsWith("generic") || Build.FINGERPRINT.contains("emulator") ||
            Build.MODEL.contains("Emulator") || Build.MODEL.contains("Android SDK built for") ||
            Build.PRODUCT.contains("sdk")

    /**
     * Counts as offline when the connectivity service, the active network or its capabilities are
     * missing, or when the network lacks the internet capability.
     */
    fun isOffline(context: Context): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
            ?: return true
        val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return true
        return !capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }

    /**
     * True if either the GPS or the network provider is on. A missing location service counts as
     * disabled.
     */
    fun isLocationProvidersEnabled(context: Context): Boolean {
        val manager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager? ?: return false
        return manager.isProviderEnabled(LocationManager.GPS_PROVIDER) ||
            manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
    }

    fun createIntentFilter(action: String): IntentFilter = IntentFilter(action)

    companion object {
        // @JvmField exposes sInstance as a plain static field to Java callers.
        @JvmField
        val sInstance = StaticUtilsAdapter()
    }
}
