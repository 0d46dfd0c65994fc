/*
 * Runs the SDK shell against the runtime object held by the application and checks what reaches
 * that runtime. The checks cover both initializers at start, the foreground service and the Google
 * plug-in's locations while tracking, removal of updates when tracking stops, a push token,
 * broadcasts, the lifecycle event and the answers to platform queries. actionsSent wraps
 * RuntimeApi.handleAction to record every action sent while its block runs, and restores the
 * original handler even if the block throws. Started services and plug-in callbacks are driven by
 * hand through Robolectric controllers and reflection.
 */
package com.dranetec.sdk.android

import android.Manifest
import android.app.Application
import android.content.Intent
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.Looper
import androidx.startup.AppInitializer
import com.dranetec.sdk.android.broadcastreceiver.BatteryBroadcastReceiver
import com.dranetec.sdk.android.broadcastreceiver.LocationProviderBroadcastReceiver
import com.dranetec.sdk.android.dependency.getApplicationContext
import com.dranetec.sdk.android.location.services.DraneTecGoogleLocationServicesInitilalizer
import com.dranetec.sdk.android.location.services.GoogleLocationServices
import com.dranetec.sdk.android.plugin.PluginInfo
import com.dranetec.sdk.android.push.PushService
import com.dranetec.sdk.android.runtime.RuntimeApi
import com.dranetec.sdk.android.runtime.handleEffect
import com.dranetec.sdk.android.service.DraneTecForegroundService
import com.dranetec.sdk.android.types.*
import com.dranetec.stubs.runtime.StandInApplication
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationResult
import org.junit.Assert.*
import java.util.concurrent.CopyOnWriteArrayList
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class TrackingTest {

    /**
     * The runtime the application holds; tests read what it recorded.
     */
    private val runtime get() = (RuntimeEnvironment.getApplication() as StandInApplication).runtime

    // The context the SDK was started with (androidx.startup hands it over once per process).
    private val sdkContext get() = (getApplicationContext() as Result.Success).success as Application

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    // The actions the shell sends the runtime from block on, until they meet until (15 s at most).
    private fun actionsSent(until: (List<Action>) -> Boolean = { true }, block: () -> Unit): List<Action> {
        // A thread-safe list, because actions may be sent from other threads, such as the location
        // client's.
        val sent = CopyOnWriteArrayList<Action>()
        val toRuntime = RuntimeApi.handleAction
        // Each action is recorded and still passed on, so the runtime behaves as usual during the
        // block.
        RuntimeApi.handleAction = { sent += it; toRuntime(it) }
        try {
            block()
            val deadline = System.currentTimeMillis() + 15_000
            // Each 20 ms pass idles the main looper so posted work can send more actions; the
            // default until accepts whatever the block has sent at once.
            while (!until(sent) && System.currentTimeMillis() < deadline) { Thread.sleep(20); idle() }
        } finally { RuntimeApi.handleAction = toRuntime }
        return sent
    }

    @Test
    fun startingTheAppRunsBothInitializers() {
        assertEquals(HTResult.Success<HTUnit, AndroidError>(HTUnit), runtime.initialized)
        // Shows that the Google plug-in was registered as the LocationServices plugin.
        assertEquals("location-services-google", runtime.plugins[PluginType.LocationServices]?.gradleArtifactId?.value)
    }

    @Test
    fun trackingRunsTheServiceAndBringsThePluginsLocations() {
        // Permission is granted first, so turning tracking on starts the service instead of
        // reporting a permission error.
        shadowOf(sdkContext).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val subscribed = mutableListOf<Result<DraneTec.Location, DraneTec.LocationError>>()
        DraneTec.subscribeToLocation { subscribed += it }

        DraneTec.isTracking = true
        // Robolectric does not run started services, so the intent queued by isTracking is built
        // into a controller by hand.
        val service = Robolectric.buildService(DraneTecForegroundService::class.java, shadowOf(sdkContext).nextStartedService)
        service.create().startCommand(0, 1)
        assertEquals(DraneTecForegroundService.NOTIFICATION_ID, shadowOf(service.get()).lastForegroundNotificationId)
        assertTrue(runtime.serviceRunning)

        // The device: a location reaches the callback the Google plug-in registered for updates.
        val google = AppInitializer.getInstance(sdkContext).initializeComponent(DraneTecGoogleLocationServicesInitilalizer::class.java)
        val callback = GoogleLocationServices::class.java.getDeclaredField("locationCallback").apply { isAccessible = true }.get(google) as LocationCallback
        // Only the callback is driven; locate, location and the subscriber must then all give
        // 48.85 N, 2.35 E.
        callback.onLocationResult(LocationResult.create(listOf(android.location.Location("gps").apply { latitude = 48.85; longitude = 2.35 })))
        val located = mutableListOf<Result<DraneTec.Location, Set<DraneTec.Error>>>()
        DraneTec.locate { located += it }
        idle()
        val paris = DraneTec.Location(48.85, 2.35)
        assertEquals(Result.Success<DraneTec.Location, DraneTec.LocationError>(paris), DraneTec.location)
        assertEquals(listOf(Result.Success<DraneTec.Location, Set<DraneTec.Error>>(paris)), located)
        assertEquals(listOf(Result.Success<DraneTec.Location, DraneTec.LocationError>(paris)), subscribed)

        // Turning tracking off removes the plug-in's updates: its answer (from the client's own
        // thread) comes back to the runtime.
        fun removal(action: Action) = ((action as? Action.LocationProviderClient)?.locationProviderClientAction
            as? LocationProviderClientAction.RemoveLocationUpdatesCompleted)?.hTResultHTUnitAndroidError
        // Waits for a RemoveLocationUpdatesCompleted action, which arrives from the client's
        // thread, then keeps only those results.
        val removals = actionsSent(until = { it.any { action -> removal(action) != null } }) { DraneTec.isTracking = false }.mapNotNull(::removal)
        assertEquals(listOf(HTResult.Success<HTUnit, AndroidError>(HTUnit)), removals)
        // The stop intent queued by turning tracking off is delivered by hand, after which the
        // service stops itself.
        service.withIntent(shadowOf(sdkContext).nextStartedService).startCommand(0, 2)
        assertTrue(shadowOf(service.get()).isStoppedBySelf)
        service.destroy()
        // After destroy, the runtime records the service as stopped and location falls back to
        // NotRunning.
        assertFalse(runtime.serviceRunning)
        assertEquals(Result.Failure<DraneTec.Location, DraneTec.LocationError>(DraneTec.LocationError.NotRunning), DraneTec.location)
    }

    @Test
    fun aRegisteredPushServicesTokenReachesTheRuntime() {
        // getToken answers synchronously with a fixed token, so the check needs no idling.
        DraneTec.registerPushService(PluginInfo(object : PushService {
            override fun getToken(callback: (kotlin.Result<String>) -> Unit) = callback(kotlin.Result.success("push-token-1"))
        }, "push-test", "1.0", "{}"))
        assertEquals("push-token-1", runtime.pushToken)
    }

    @Test
    fun bootGpsProviderAndBatteryBroadcastsReachTheRuntime() {
        // Robolectric keeps registrations for one test, the SDK its receivers for the process: so the
        // GPS provider and battery receivers are handed their broadcasts directly, the boot one
        // through the manifest.
        LocationProviderBroadcastReceiver().onReceive(sdkContext, Intent(LocationManager.PROVIDERS_CHANGED_ACTION))
        BatteryBroadcastReceiver().onReceive(sdkContext, Intent(Intent.ACTION_POWER_CONNECTED))
        // Sent through sendBroadcast, so the receiver declared in the manifest handles it.
        RuntimeEnvironment.getApplication().sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED))
        idle()
        // GPS availability is checked by action type only, since its value depends on the provider
        // state.
        assertTrue(runtime.events.any { it is Action.UpdateGPSProviderAvailability })
        assertTrue(runtime.events.contains(Action.OnBootCompleted))
        assertTrue(runtime.events.contains(Action.OnBatteryIntentReceived(BatteryIntent.ActionPowerConnected)))
    }

    @Test
    fun appLifecycleReachesTheRuntime() {
        // ProcessLifecycleOwner follows the process's first Application (Robolectric makes one a
        // test), so only its creation is certain here; the README's start shows an activity's start and stop.
        assertTrue(runtime.events.contains(Action.OnLifecycleEvent(LifecycleEvent.OnCreate)))
    }

    @Test
    fun platformQueriesCompleteWithWhatTheContextHolds() {
        // platform holds the runtime's answers to the shell's platform queries, keyed by name;
        // appData, power and gps are compared with what the context holds.
        val appData = (runtime.platform["appData"] as HTResult.Success<*, *>).success as AndroidAppData
        assertEquals(HTOptional.Some(HTString(sdkContext.packageName)), appData.manifestData.packageName)
        val power = (runtime.platform["powerManagerStatus"] as HTResult.Success<*, *>).success as AndroidPowerManagerStatus
        assertEquals(HTBoolean(true), power.isScreenOn)
        assertTrue(runtime.platform["batteryStatus"] is HTResult.Success<*, *>)
        assertTrue(runtime.platform["systemFeatures"] is HTResult.Success<*, *>)
        // applicationExitInfo is an optional rather than a result, so only its type is checked.
        assertTrue(runtime.platform["applicationExitInfo"] is HTOptional<*>)
        assertEquals(HTResult.Success<HTUnit, AndroidError>(HTUnit), runtime.platform["notificationChannel"])
        // The expected flag is read from the same context, so the check holds whichever provider
        // state Robolectric reports.
        val gps = sdkContext.getSystemService(LocationManager::class.java)!!.isProviderEnabled(LocationManager.GPS_PROVIDER)
        assertEquals(HTResult.Success<HTBoolean, AndroidError>(HTBoolean(gps)), runtime.platform["gpsProvider"])

        // A manifest value the runtime asks for: an integer meta-data of the merged manifest.
        val metaData = sdkContext.packageManager.getApplicationInfo(sdkContext.packageName, PackageManager.GET_META_DATA).metaData
        // Uses the first integer meta-data key; first throws if the merged manifest has no integer
        // entry.
        val key = metaData.keySet().first { metaData.get(it) is Int }
        val manifestValue = actionsSent {
            // The single completed action must carry back the key together with the manifest's
            // integer wrapped in Some.
            handleEffect(Effect.GetManifestMetadataValueInt(AndroidShellGetManifestMetadataValueIntInternalCallId(HTByteArray(byteArrayOf(1))), HTString(key)))
        }.filterIsInstance<Action.GetManifestMetadataValueIntCompleted>().single().hTResultGetManifestMetadataValueResponseHTIntAndroidError
        assertEquals(HTResult.Success<GetManifestMetadataValueResponse<HTInt>, AndroidError>(
            GetManifestMetadataValueResponse(HTString(key), HTOptional.Some(HTInt(metaData.getInt(key))))), manifestValue)
    }
}
