/*
 * Exercises the public DraneTec object inside the application from the test config, where the
 * manifest's initializers have already started the SDK. It covers the device ID, round trips of
 * availability, name and metadata, the permission error reported when tracking starts without
 * location permission, subscriptions ending on cancel, and addGeotag's answers before and after a
 * location arrives. Tracking and availability are turned off after each test, because the SDK's
 * state lasts for the whole process.
 */
package com.dranetec.sdk.android

import android.Manifest
import android.app.Application
import android.os.Looper
import com.dranetec.sdk.android.dependency.getApplicationContext
import com.dranetec.sdk.android.runtime.getDeviceID
import com.dranetec.sdk.android.runtime.updateLocation
import com.dranetec.sdk.android.types.*
import com.dranetec.stubs.runtime.StandInApplication
import java.util.concurrent.ConcurrentHashMap
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DraneTecTest {

    // The app (StandInApplication, robolectric.properties) installed the runtime stand-in and the
    // manifest's initializers started the SDK.
    private val runtime get() = (RuntimeEnvironment.getApplication() as StandInApplication).runtime

    /**
     * Runs everything queued on the main looper so posted callbacks have happened before the
     * asserts.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @After
    fun stopTracking() {
        DraneTec.isTracking = false
        DraneTec.isAvailable = false
    }

    /**
     * map only acts when the context is available; on failure nothing is granted or denied.
     */
    private fun setLocationPermission(granted: Boolean) = getApplicationContext().map {
        if (granted) shadowOf(it as Application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        else shadowOf(it as Application).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
    }

    /**
     * Only latitude and longitude vary; every other field is zero, false, empty or the leading 5f.
     */
    private fun androidLocation(latitude: Double, longitude: Double) = AndroidLocation(
        HTFloat(5f), HTDouble(0.0), HTFloat(0f), HTOptional.None(), HTOptional.None(), HTOptional.None(), HTLong(0),
        HTOptional.None(), HTDouble(latitude), HTDouble(longitude), HTOptional.None(), HTFloat(0f), HTOptional.None(),
        HTLong(0), HTOptional.None(), HTOptional.None(), HTBoolean(false)
    )

    @Test
    fun deviceIdComesFromTheRuntime() {
        assertEquals(runtime.deviceId, DraneTec.deviceID)

        // An action that can't be handled ends the call with an error and leaves no continuation.
        val continuations = ConcurrentHashMap<ExternalCallId, Continuation<String>>()
        var outcome: kotlin.Result<String>? = null
        // Unconfined runs the coroutine on this thread until it first suspends, so outcome is
        // already set if getDeviceID fails without suspending.
        CoroutineScope(Dispatchers.Unconfined).launch {
            outcome = runCatching {
                getDeviceID(handleAction = { Result.Failure(AndroidError.InitializationFailed) },
                    getDeviceIDContinuations = { Result.Success(continuations) })
            }
        }
        // outcome!! would throw if the coroutine had suspended instead of finishing.
        assertTrue(outcome!!.isFailure)
        assertTrue(continuations.isEmpty())
    }

    @Test
    fun availabilityIsSetAndReadBack() {
        DraneTec.isAvailable = true
        assertTrue(DraneTec.isAvailable)
    }

    @Test
    fun nameAndMetadataAreSetAndReadBack() {
        val metadata = Json.Object(mapOf(
            "shift" to Json.Number(2),
            "stops" to Json.Array(listOf(Json.String("depot"), Json.Null)),
            "vehicle" to Json.Object(mapOf("electric" to Json.Bool(true)))
        ))
        DraneTec.name = "Courier 7"
        DraneTec.metadata = metadata
        assertEquals("Courier 7", DraneTec.name)
        assertEquals(metadata, DraneTec.metadata)
    }

    @Test
    fun deniedLocationPermissionShowsAsAnError() {
        setLocationPermission(granted = true)
        DraneTec.isTracking = true // the runtime checks the permission: no error left from before
        DraneTec.isTracking = false
        // The subscription is added only after the reset, so reported holds just the change caused
        // below.
        val reported = mutableListOf<Set<DraneTec.Error>>()
        DraneTec.subscribeToErrors { reported += it }
        setLocationPermission(granted = false)
        DraneTec.isTracking = true
        idle()
        // Exactly one report is expected, equal to the final error set.
        assertEquals(setOf(DraneTec.Error.Permissions.Location.Denied), DraneTec.errors)
        assertEquals(listOf(DraneTec.errors), reported)
    }

    @Test
    fun subscribersHearChangesUntilCancelled() {
        val tracking = mutableListOf<Boolean>()
        val available = mutableListOf<Boolean>()
        // Each list ends as just [true]: subscribing does not replay the current false, and the
        // writes after cancel are not delivered.
        val trackingSubscription = DraneTec.subscribeToIsTracking { tracking += it }
        val availableSubscription = DraneTec.subscribeToIsAvailable { available += it }
        DraneTec.isTracking = true
        DraneTec.isAvailable = true
        idle()
        trackingSubscription.cancel()
        availableSubscription.cancel()
        DraneTec.isTracking = false
        DraneTec.isAvailable = false
        idle()
        assertEquals(listOf(true), tracking)
        assertEquals(listOf(true), available)
    }

    @Test
    fun geotagAnswersWithTheLocationOrWhyThereIsNone() {
        val data = Json.Object(mapOf("parcel" to Json.String("A-17")))
        // Before tracking starts, addGeotag answers NotRunning.
        assertEquals(Result.Failure<DraneTec.Location, DraneTec.LocationError>(DraneTec.LocationError.NotRunning), DraneTec.addGeotag(data))

        setLocationPermission(granted = true)
        DraneTec.isTracking = true
        // Tracking is on but no location has arrived yet, so the answer is Starting; after
        // updateLocation below it is Success with that location.
        assertEquals(Result.Failure<DraneTec.Location, DraneTec.LocationError>(DraneTec.LocationError.Starting), DraneTec.addGeotag(data))
        updateLocation(androidLocation(52.52, 13.40))
        assertEquals(Result.Success<DraneTec.Location, DraneTec.LocationError>(DraneTec.Location(52.52, 13.40)), DraneTec.addGeotag(data))

        // With an expected location, the result keeps the tracked location and adds the deviation:
        // 0.01 degrees of latitude is about 1112 m, allowed within 5 m.
        val withDeviation = DraneTec.addGeotag(data, DraneTec.Location(52.53, 13.40)) as Result.Success
        assertEquals(DraneTec.Location(52.52, 13.40), withDeviation.success.location)
        assertEquals(1112f, withDeviation.success.deviation, 5f)
    }
}
