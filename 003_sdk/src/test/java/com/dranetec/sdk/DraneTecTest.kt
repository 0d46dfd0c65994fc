/*
 * Robolectric tests that drive the SDK end to end against the test server held by SdkHost. Each
 * test gets a new host in setUp and closes it in tearDown. The tests call the public DraneTec API,
 * feed fixes, broadcasts or push intents, and then poll with awaitUntil until the server, the
 * service or the SDK shows the result. startTracking is the shared preamble for tests that need a
 * running session. locationEvents narrows one device's server events to location ones. Assertions
 * poll rather than check at once, because requests, service start and stop complete after the
 * calls return.
 */
package com.dranetec.sdk

import android.Manifest
import android.content.Context
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.net.ConnectivityManager
import android.app.NotificationManager
import android.view.View
import com.dranetec.sdk.models.Event
import com.dranetec.sdk.networking.RequestConfig
import com.dranetec.sdk.permissions.PermissionsRequestActivity
import com.dranetec.sdk.permissions.WhitelistingActivity
import com.dranetec.sdk.service.DraneTecSDKFirebaseMessageReceiver
import com.dranetec.sdk.service.DraneTecSDKService
import com.dranetec.sdk.utils.Injector
import com.google.gson.JsonObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBuild

@RunWith(RobolectricTestRunner::class)
class DraneTecTest {
    private lateinit var host: SdkHost

    @Before
    fun setUp() {
        // host.key is the key the other tests pass to getInstance and expect the server to accept.
        host = SdkHost("pk_test_key")
    }

    @After
    fun tearDown() = host.close()

    /**
     * Order matters: permissions are granted first, pending work from getInstance runs before
     * start, and the wait covers both the service and the SDK flag because either may lag.
     */
    private fun startTracking(): DraneTec {
        host.grantPermissions()
        val sdk = DraneTec.getInstance(host.key)
        host.runPending()
        sdk.start()
        host.awaitUntil { host.isServiceRunning && sdk.isRunning }
        return sdk
    }

    /**
     * Keeps only events whose type field is location; health and other events for the same device
     * are left out.
     */
    private fun locationEvents(sdk: DraneTec) =
        host.server.events(sdk.deviceID).filter { it["type"].asString == "location" }

    @Test
    fun getInstanceRegistersTheDevice() {
        val deviceId = DraneTec.getInstance(host.key).deviceID

        // Registration completes later, so the test waits for device info before checking that
        // app-name equals the package name.
        host.awaitUntil { host.server.deviceInfo(deviceId) != null }
        assertEquals(host.app.packageName, host.server.deviceInfo(deviceId)!!["app-name"].asString)
    }

    @Test
    fun emptyKeyIsRefused() {
        assertThrows(IllegalArgumentException::class.java) { DraneTec.getInstance("") }
        // A key made only of two quotes is refused like an empty one. This matches quotes around a
        // key being ignored, which sameKeyInQuotesKeepsTrackingAndDevice relies on.
        assertThrows(IllegalArgumentException::class.java) { DraneTec.getInstance("''") }
    }

    @Test
    fun keyTheServerRefusesReachesTheListener() {
        val heard = mutableListOf<Int>()
        val sdk = DraneTec.getInstance("pk_other_key").addTrackingListener(object :
            TrackingStateObserver.OnTrackingStateChangeListener {
            override fun onError(error: TrackingError) { heard += error.code }
            override fun onTrackingStart() {}
            override fun onTrackingStop() {}
        })

        // The listener must hear error code 1 for a key the server refuses, and no device info may
        // exist for that device.
        host.awaitUntil { 1 in heard }
        assertNull(host.server.deviceInfo(sdk.deviceID))
    }

    @Test
    fun startWithoutAValidAccountStopsTheService() {
        // No getInstance call precedes this, so the service has no account to use and must stop
        // itself.
        DraneTecSDKService.start(host.app) { action = DraneTecSDKService.ACTION_START }

        host.awaitUntil { !host.isServiceRunning }
    }

    @Test
    fun requestTheServerKeepsRefusingEndsInAnError() {
        val sdk = DraneTec.getInstance(host.key)
        host.runPending()
        var status: Int? = null
        // The authenticate endpoint answers 401 to every request that carries a token.
        val request = RequestConfig.createRequestConfig(
            "test", "${host.server.baseUrl}authenticate", sdk.deviceID,
            listOf(Event("1", "2026-12-17T00:00:00.000Z", "health", null)),
            {}, { status = it.networkResponse?.statusCode }, Injector.gson
        )!!

        // Sent through the account's authorized network manager. Whatever that manager does on a
        // 401, the error listener must end up with status 401.
        Injector.getAccount(Injector.accountRepository).networkManager.execute(request)

        host.awaitUntil { status != null }
        assertEquals(401, status)
    }

    @Test
    fun startSendsFixesAsLocationEventsUntilStop() {
        val sdk = startTracking()

        host.deliverFix(SdkHost.fix(52.52, 13.405))
        host.awaitUntil { locationEvents(sdk).isNotEmpty() }
        // Coordinates are stored longitude, latitude, altitude: fix(52.52, 13.405) becomes
        // [13.405,52.52,0.0].
        assertEquals("[13.405,52.52,0.0]", locationEvents(sdk)[0].getAsJsonObject("data").getAsJsonObject("location")["coordinates"].toString())

        sdk.stop()
        host.awaitUntil { !host.isServiceRunning && !sdk.isRunning }
    }

    @Test
    fun fixesKeptOfflineGoOutWhenConnectivityReturns() {
        val sdk = startTracking()
        host.setOnline(false)
        host.deliverFix(SdkHost.fix(52.52, 13.405))
        // While offline, the fix must show up among the objects read from the local database and
        // must not reach the server.
        host.awaitUntil { Injector.dbHelper.getObjects(100, emptyList()).first.any { it.type == "location" } }
        assertTrue(locationEvents(sdk).isEmpty())

        host.setOnline(true)
        // The connectivity broadcast is what lets the stored fix go out once the host is back
        // online.
        host.app.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))

        host.awaitUntil { locationEvents(sdk).isNotEmpty() }
    }

    @Test
    fun fixesFlowAfterTheLocationProviderComesBack() {
        val sdk = startTracking()
        host.deliverFix(SdkHost.fix(52.52, 13.405))
        host.awaitUntil { locationEvents(sdk).size == 1 }

        val locationManager = host.app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // Turns GPS off and then on, each step followed by PROVIDERS_CHANGED and runPending, so
        // the SDK sees a disable and then an enable.
        for (enabled in listOf(false, true)) {
            shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, enabled)
            host.app.sendBroadcast(Intent(LocationManager.PROVIDERS_CHANGED_ACTION))
            host.runPending()
        }
        // Waits for the location.enabled hint on the server, so the second fix is delivered after
        // tracking has resumed.
        host.awaitUntil { host.server.events(sdk.deviceID).any { "location.enabled" in it.toString() } }
        host.deliverFix(SdkHost.fix(52.53, 13.41))

        host.awaitUntil { locationEvents(sdk).size == 2 }
    }

    @Test
    fun restartWithoutHintStartsTheSession() {
        host.grantPermissions()
        val sdk = DraneTec.getInstance(host.key)

        // ACTION_RESTART with no hint extra must still begin a session, which shows up as a health
        // event on the server.
        DraneTecSDKService.start(host.app) { action = DraneTecSDKService.ACTION_RESTART }

        host.awaitUntil { host.server.events(sdk.deviceID).any { it["type"].asString == "health" } }
    }

    @Test
    fun deniedStartAnswersMissingPermissionUntilGranted() {
        val sdk = DraneTec.getInstance(host.key)
        host.runPending()
        sdk.start()
        val dialog = host.awaitStartedActivity(PermissionsRequestActivity::class.java)
        // No permissions are granted, so start opens the permission screen. Answering it with
        // empty results must count as a denial.
        Robolectric.buildActivity(PermissionsRequestActivity::class.java, dialog).setup().get()
            .onRequestPermissionsResult(0, emptyArray(), IntArray(0))
        host.awaitUntil { host.server.events(sdk.deviceID).any { it["type"].asString == "health" } }
        // After the denial, both latestLocation and getCurrentLocation report
        // MISSING_LOCATION_PERMISSION.
        assertEquals(OutageReason.MISSING_LOCATION_PERMISSION, sdk.latestLocation.error)
        var answer: Result<Location, OutageReason>? = null
        sdk.getCurrentLocation { answer = it }
        host.awaitUntil { answer != null }
        assertEquals(OutageReason.MISSING_LOCATION_PERMISSION, answer!!.error)

        // Granting and starting again must lead to location events, so the earlier denial does not
        // block later starts.
        host.grantPermissions()
        sdk.start()
        host.deliverFix(SdkHost.fix(52.52, 13.405))
        host.awaitUntil { locationEvents(sdk).isNotEmpty() }
    }

    @Test
    fun sameKeyInQuotesKeepsTrackingAndDevice() {
        val sdk = startTracking()

        // The same key wrapped in single quotes must return the same device and leave the running
        // session untouched.
        val again = DraneTec.getInstance("'${host.key}'")
        host.runPending()
        host.deliverFix(SdkHost.fix(52.52, 13.405))

        host.awaitUntil { locationEvents(sdk).isNotEmpty() }
        assertEquals(sdk.deviceID, again.deviceID)
        assertTrue(host.isServiceRunning && again.isRunning)
    }

    @Test
    fun geotagReachesTheServer() {
        val sdk = DraneTec.getInstance(host.key)

        val result = sdk.addGeotag(mapOf("stop" to "delivered"), SdkHost.fix(48.1, 11.5))
        sdk.addGeotag(mapOf("stop" to "next"), SdkHost.fix(48.2, 11.6))

        // A geotag added while not tracking returns NOT_TRACKING as an error, yet both geotags are
        // still sent, carrying outage_reason NOT_TRACKING.
        assertEquals(GeotagResult.Error.Reason.NOT_TRACKING, (result as GeotagResult.Error).reason)
        // Also waits for the local geotag store to empty, so both geotags were sent and cleared
        // locally.
        host.awaitUntil { host.server.geotags(sdk.deviceID).size >= 2 && Injector.dbHelper.getGeotagsData(100).first.isEmpty() }
        val geotags = host.server.geotags(sdk.deviceID)
        // Sorted because the order in which the server stores geotags is not relied on.
        assertEquals(listOf("delivered", "next"), geotags.map { it.getAsJsonObject("data")["stop"].asString }.sorted())
        assertEquals("NOT_TRACKING", geotags[0]["outage_reason"].asString)
    }

    @Test
    fun nameAndMetadataReachDeviceInfo() {
        val sdk = DraneTec.getInstance(host.key)
            .setDeviceName("Van 7")
            .setDeviceMetadata(mapOf("driver" to "Ana"))

        host.awaitUntil {
            val info = host.server.deviceInfo(sdk.deviceID)
            // device-meta arrives as a JSON string rather than a nested object, so the comparison
            // uses the string form.
            info?.get("name")?.asString == "Van 7" && info.get("device-meta")?.asString == """{"driver":"Ana"}"""
        }
    }

    @Test
    fun syncAppliesStopSetOnServer() {
        val sdk = startTracking()
        host.server.setDeviceSettings(sdk.deviceID, JsonObject().apply { addProperty("tracking", "STOP") })

        // A STOP set on the server takes effect on an explicit sync and stops both the service and
        // the SDK.
        sdk.syncDeviceSettings()

        host.awaitUntil { !host.isServiceRunning && !sdk.isRunning }
    }

    @Test
    fun trackingListenerAndBroadcastHearStartAndStop() {
        val heard = mutableListOf<String>()
        host.grantPermissions()
        val sdk = DraneTec.getInstance(host.key).addTrackingListener(object :
            TrackingStateObserver.OnTrackingStateChangeListener {
            override fun onError(error: TrackingError) { heard += "error ${error.code}" }
            override fun onTrackingStart() { heard += "start" }
            override fun onTrackingStop() { heard += "stop" }
        })
        host.runPending()

        sdk.start()
        host.awaitUntil { "start" in heard }
        sdk.stop()
        host.awaitUntil { "stop" in heard }

        // The listener hears exactly start and then stop, with no error. The same two codes go out
        // in that order as ACTION_TRACKING_STATE broadcasts.
        assertEquals(listOf("start", "stop"), heard)
        val codes = shadowOf(host.app).broadcastIntents
            .filter { it.action == TrackingStateObserver.ACTION_TRACKING_STATE }
            .map { it.getIntExtra(TrackingStateObserver.EXTRA_KEY_CODE_, 0) }
        assertEquals(listOf(TrackingStateObserver.EXTRA_EVENT_CODE_START, TrackingStateObserver.EXTRA_EVENT_CODE_STOP), codes)
    }

    @Test
    fun latestAndCurrentLocationAnswer() {
        val sdk = startTracking()
        host.deliverFix(SdkHost.fix(52.52, 13.405))
        host.awaitUntil { sdk.latestLocation.isSuccess }
        assertEquals(52.52, sdk.latestLocation.value.latitude, 1e-6)

        // answerCurrentLocation sets what the next current-location request gets. The answer must
        // also become latestLocation.
        host.answerCurrentLocation(SdkHost.fix(48.1, 11.5))
        var answer: Result<Location, OutageReason>? = null
        sdk.getCurrentLocation { answer = it }

        host.awaitUntil { answer != null }
        assertEquals(48.1, answer!!.value.latitude, 1e-6)
        assertEquals(48.1, sdk.latestLocation.value.latitude, 1e-6)

        // A null current-location answer maps to NO_GPS_SIGNAL.
        host.answerCurrentLocation(null)
        answer = null
        sdk.getCurrentLocation { answer = it }
        host.awaitUntil { answer != null }
        assertEquals(OutageReason.NO_GPS_SIGNAL, answer!!.error)

        // Denying fine location after start makes getCurrentLocation report
        // MISSING_LOCATION_PERMISSION.
        shadowOf(host.app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        answer = null
        sdk.getCurrentLocation { answer = it }
        host.awaitUntil { answer != null }
        assertEquals(OutageReason.MISSING_LOCATION_PERMISSION, answer!!.error)
    }

    @Test
    fun blockersListMissingPermissionAndScreensOpen() {
        // Nothing is granted on a new host, so the location blocker is listed.
        assertTrue(Blocker.LOCATION_PERMISSION_DENIED in DraneTec.getBlockers())

        // Location alone is granted: the missing activity permission is asked for before background
        // location. The device is one that needs whitelisting.
        shadowOf(host.app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        ShadowBuild.setManufacturer("samsung")
        DraneTec.getInstance(host.key).requestPermissionsIfNecessary()
        val request = host.awaitStartedActivity(PermissionsRequestActivity::class.java)
        val screen = Robolectric.buildActivity(PermissionsRequestActivity::class.java, request).setup().get()
        // Activity recognition must be among the permissions the screen asked for.
        assertTrue(Manifest.permission.ACTIVITY_RECOGNITION in shadowOf(screen).lastRequestedPermission.requestedPermissions)
        host.grantPermissions()
        // Empty result arrays are passed after granting, yet the screen must still finish and the
        // location blocker must clear.
        screen.onRequestPermissionsResult(0, emptyArray(), IntArray(0))
        assertTrue(screen.isFinishing)
        assertTrue(Blocker.LOCATION_PERMISSION_DENIED !in DraneTec.getBlockers())

        // Leaving the whitelisting screen with back ends the step as Done does.
        val shown = host.awaitStartedActivity(WhitelistingActivity::class.java)
        val whitelisting = Robolectric.buildActivity(WhitelistingActivity::class.java, shown).setup().get()
        // The Done button must exist. Back is pressed instead of it, and the whitelisted flag must
        // still become true.
        assertNotNull(whitelisting.findViewById<View>(R.id.ht_whitelisting_button_done))
        whitelisting.onBackPressed()
        host.awaitUntil { Injector.getAccount(Injector.accountRepository).sdkServiceState.whitelisted }
    }

    @Test
    fun pushStopEndsTrackingAndNewTokenIsStored() {
        val sdk = startTracking()

        // A push intent whose payload carries a STOP must end both the service and the SDK's
        // running state.
        DraneTecSDKFirebaseMessageReceiver().onReceive(
            host.app,
            Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("dranetec", """{"tracking":"STOP"}""")
        )
        host.awaitUntil { !host.isServiceRunning && !sdk.isRunning }

        Robolectric.buildService(DraneTecMessagingService::class.java).create().get().onNewToken("push-token-1")
        // Asserted right after onNewToken with no wait, so the token must be stored before
        // onNewToken returns.
        assertEquals("push-token-1", Injector.accountRepository.pushToken)
    }

    @Test
    fun pushedConfigIsFetchedAndApplied() {
        val sdk = DraneTec.getInstance(host.key)
        // setConfig returns the URL that the push points to. Afterwards the current config id must
        // equal that URL.
        val url = host.server.setConfig("fleet", JsonObject().apply { addProperty("tracking_start_timeout", 45) })

        DraneTecSDKFirebaseMessageReceiver().onReceive(
            host.app,
            Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("dranetec", """{"config":"$url"}""")
        )

        val state = Injector.getAccount(Injector.accountRepository).sdkServiceState
        host.awaitUntil { state.getConfig().value?.json?.has("tracking_start_timeout") == true }
        assertEquals(url, state.getCurrentConfigId())
    }

    @Test
    fun mockFixesAllowedAndNotificationConfigShown() {
        host.grantPermissions()
        val sdk = DraneTec.getInstance(host.key)
            .allowMockLocations()
            .setTrackingNotificationConfig(ServiceNotificationConfig.Builder().setContentTitle("On the road").build())
        host.runPending()
        sdk.start()
        host.awaitUntil { sdk.isRunning }

        // After allowMockLocations, a fix flagged as mock must still become a location event.
        host.deliverFix(SdkHost.fix(52.52, 13.405).apply { isMock = true })
        host.awaitUntil { locationEvents(sdk).isNotEmpty() }

        val notifications = host.app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // The last posted notification must carry the title set through the notification config.
        assertEquals("On the road", shadowOf(notifications).allNotifications.last().extras.getString("android.title"))
    }

    @Test
    fun startWithoutBackgroundLocationWhenNotRequired() {
        // Background location is not granted; with the requirement turned off, start must still
        // proceed and fixes must flow.
        shadowOf(host.app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACTIVITY_RECOGNITION)
        val sdk = DraneTec.getInstance(host.key).backgroundTrackingRequirement(false)
        host.runPending()
        sdk.start()

        host.deliverFix(SdkHost.fix(52.52, 13.405))
        host.awaitUntil { locationEvents(sdk).isNotEmpty() }
    }
}
