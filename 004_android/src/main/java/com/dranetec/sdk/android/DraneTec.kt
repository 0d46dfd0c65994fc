/*
 * Exposes the SDK's public API as a single object whose properties and functions wrap calls to
 * suspending runtime functions in runBlocking. Every getter and setter blocks the calling thread
 * until its runtime call finishes. Subscriptions and locate hand the caller's callback to the
 * runtime and return a Cancellable that runs the runtime's suspend cancel action. Plugins for
 * location and push are passed straight to the runtime registration functions. The nested sealed
 * classes and data classes describe the results and errors that callers receive.
 */
package com.dranetec.sdk.android

import androidx.annotation.Keep
import com.dranetec.sdk.android.plugin.PluginInfo
import com.dranetec.sdk.android.push.PushService
import com.dranetec.sdk.android.runtime.getIsAvailable
import com.dranetec.sdk.android.runtime.setIsAvailable
import com.dranetec.sdk.android.runtime.subscribeToIsAvailable as subscribeToIsAvailableRuntime
import com.dranetec.sdk.android.runtime.getIsTracking
import com.dranetec.sdk.android.runtime.setIsTracking
import com.dranetec.sdk.android.runtime.subscribeToIsTracking as subscribeToIsTrackingRuntime
import com.dranetec.sdk.android.runtime.getDeviceID
import com.dranetec.sdk.android.runtime.getErrors
import com.dranetec.sdk.android.runtime.subscribeToErrors as subscribeToErrorsRuntime
import com.dranetec.sdk.android.runtime.getLocation
import com.dranetec.sdk.android.runtime.subscribeToLocation as subscribeToLocationRuntime
import com.dranetec.sdk.android.runtime.locate as locateRuntime
import com.dranetec.sdk.android.runtime.getMetadata
import com.dranetec.sdk.android.runtime.setMetadata
import com.dranetec.sdk.android.runtime.getName
import com.dranetec.sdk.android.runtime.setName
import com.dranetec.sdk.android.runtime.addGeotag as addGeotagRuntime
import com.dranetec.sdk.android.runtime.addGeotagWithExpectedLocation
import com.dranetec.sdk.android.runtime.registerLocationServices
import com.dranetec.sdk.android.runtime.registerPushService as registerPushServiceRuntime
import com.dranetec.sdk.location.services.LocationServices
import kotlinx.coroutines.runBlocking

/**
 * Main entry point of DraneTec SDK.
 */
@Keep
object DraneTec {
    /**
     * DraneTec SDK user location.
     *
     * @return A location of the user or otherwise [LocationError].
     */
    @JvmStatic
    val location: Result<Location, LocationError> get() = runBlocking { getLocation() }

    /**
     * The device ID of this app installation.
     */
    @JvmStatic
    val deviceID: String get() = runBlocking { getDeviceID() }

    /**
     * Current errors of DraneTec SDK.
     * Updates can be received via [subscribeToErrors].
     */
    @JvmStatic
    val errors: Set<Error> get() = runBlocking { getErrors().value.map { it.toDraneTec_Error() }.toSet() }

    /**
     * Starts or stops tracking.
     * Updates can be received via [subscribeToIsTracking].
     */
    @JvmStatic
    var isTracking: Boolean
        get() = runBlocking { getIsTracking() }
        set(value) {
            // The setter returns only after the suspending runtime call has finished, so the
            // caller's thread stays blocked for that whole time.
            runBlocking { setIsTracking(value) }
        }

    /**
     * DraneTec SDK availability on device.
     * Updates can be received via [subscribeToIsAvailable].
     */
    @JvmStatic
    var isAvailable: Boolean
        get() = runBlocking { getIsAvailable() }
        set(value) {
            runBlocking { setIsAvailable(value) }
        }

    /**
     * Metadata attached to the device.
     */
    @JvmStatic
    var metadata: Json.Object
        get() = runBlocking { getMetadata() }
        set(value) {
            runBlocking { setMetadata(value) }
        }

    /**
     * Name attached to the device.
     */
    @JvmStatic
    var name: String
        get() = runBlocking { getName() }
        set(value) {
            runBlocking { setName(value) }
        }

    /**
     * Returns the location recorded for the geotag on success, or a LocationError describing why
     * no location was available.
     */
    @JvmStatic
    fun addGeotag(data: Json.Object): Result<Location, LocationError> =
        runBlocking { addGeotagRuntime(data) }

    /**
     * Overload taking an expected location, whose success result pairs the location with a
     * deviation value instead of the plain location.
     */
    @JvmStatic
    fun addGeotag(
        data: Json.Object,
        expectedLocation: Location
    ): Result<LocationWithDeviation, LocationError> =
        runBlocking { addGeotagWithExpectedLocation(data, expectedLocation) }

    /**
     * runBlocking covers only the registration of the callback. When the callback runs, and on
     * which thread, is up to the runtime.
     */
    @JvmStatic
    fun locate(callback: (Result<Location, Set<Error>>) -> Unit): Cancellable =
        runBlocking { locateRuntime(callback) }

    @JvmStatic
    fun subscribeToLocation(callback: (Result<Location, LocationError>) -> Unit): Cancellable =
        runBlocking { subscribeToLocationRuntime(callback) }

    @JvmStatic
    fun subscribeToIsAvailable(callback: (Boolean) -> Unit): Cancellable =
        runBlocking { subscribeToIsAvailableRuntime(callback) }

    @JvmStatic
    fun subscribeToIsTracking(callback: (Boolean) -> Unit): Cancellable =
        runBlocking { subscribeToIsTrackingRuntime(callback) }

    @JvmStatic
    fun subscribeToErrors(callback: (Set<Error>) -> Unit): Cancellable =
        runBlocking { subscribeToErrorsRuntime(callback) }

    fun registerLocationService(locationServices: PluginInfo<LocationServices>) {
        registerLocationServices(locationServices)
    }

    fun registerPushService(pushService: PluginInfo<PushService>) {
        registerPushServiceRuntime(pushService)
    }

    data class LocationWithDeviation(
        val location: Location,
        val deviation: Float
    )

    /**
     * The internal constructor means only SDK code creates handles. The _executionEnv parameter
     * decides how the suspend cancel action is run, and by default it blocks the caller with
     * runBlocking.
     */
    @Keep
    class Cancellable internal constructor(
        private val _cancel: suspend () -> Unit,
        private val _executionEnv: (suspend () -> Unit) -> Unit = { cancelAction ->
            runBlocking { cancelAction() }
        }
    ) {
        // Keeps the JVM-visible method name as plain cancel for Java callers.
        @JvmName("cancel")
        fun cancel(): Unit = _executionEnv { _cancel() }
    }

    /**
     * Separates a locator that is not running or still starting from one that failed with a set of
     * SDK errors.
     */
    sealed class LocationError {
        object NotRunning : LocationError()

        object Starting : LocationError()

        data class Errors(
            val errors: Set<Error>
        ) : LocationError()
    }

    sealed class Error {
        object BlockedFromRunning : Error()
        object InvalidPublishableKey : Error()

        sealed class Location : Error() {
            /**
             * The code is computed at construction by passing the concrete subclass object to
             * getErrorCode, so each singleton gets its own value once it is first initialised.
             */
            val code: String = getErrorCode(this)

            object ServicesUnavailable : Location()
            object ServicesDisabled : Location()
            object Mocked : Location()
            object SignalLost : Location()
        }

        sealed class Permissions : Error() {
            sealed class Location : Permissions() {
                object Denied : Location()
                object ReducedAccuracy : Location()
                object InsufficientForBackground : Location()
            }

            sealed class Notifications : Permissions() {
                object Denied : Notifications()
            }

            /**
             * The code is declared after the nested classes, but it is still an instance property,
             * so every permission error object carries one.
             */
            val code: String = getErrorCode(this)
        }

        /**
         * This object carries its own code, while BlockedFromRunning and InvalidPublishableKey
         * carry none.
         */
        object NoExemptionFromBackgroundStartRestrictions : Error() {
            val code: String = getErrorCode(this)
        }
    }

    data class Location(
        val latitude: Double,
        val longitude: Double,
    ) {
        /**
         * Widens Float coordinates to Double without recovering lost precision. For example, 52.5f
         * becomes exactly 52.5, but 0.1f becomes 0.10000000149011612.
         */
        constructor(latitude: Float, longitude: Float) : this(
            latitude.toDouble(),
            longitude.toDouble()
        )
    }
}
