/*
 * Adapts the SDK's LocationServices interface to Google Play services' fused location provider.
 * Each method copies the non-null fields of an SDK request onto a Google builder, calls the
 * client, and turns the returned task into a Result for the caller's callback. Imported helpers
 * map enums and convert locations. Exceptions thrown while a call is being started go to the same
 * callback as failures. The only mutable state is the current LocationCallback:
 * requestLocationUpdates writes it and removeLocationUpdates reads it, so updates must be stopped
 * through the instance that started them.
 */
package com.dranetec.sdk.android.location.services

import android.annotation.SuppressLint
import android.content.Context
import android.os.Looper
import com.google.android.gms.location.LocationAvailability
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationResult
import com.dranetec.sdk.android.DraneTec
import com.dranetec.sdk.android.location.services.common.asResult
import com.dranetec.sdk.android.location.services.common.onLocationAvailability
import com.dranetec.sdk.android.location.services.common.onLocationResult
import com.dranetec.sdk.android.location.services.model.toGranularity
import com.dranetec.sdk.android.location.services.model.toPriority
import com.dranetec.sdk.android.location.services.model.toLocation
import com.dranetec.sdk.android.plugin.PluginInfo
import com.dranetec.sdk.location.services.LocationServices
import com.dranetec.sdk.location.services.model.CurrentLocationRequest
import com.dranetec.sdk.location.services.model.LastLocationRequest
import com.dranetec.sdk.location.services.model.Location
import com.dranetec.sdk.location.services.model.LocationRequest
import com.dranetec.sdk.location.services.model.LocationUpdate
import com.google.android.gms.location.CurrentLocationRequest as GoogleCurrentLocationRequest
import com.google.android.gms.location.LastLocationRequest as GoogleLastLocationRequest
import com.google.android.gms.location.LocationRequest as GoogleLocationRequest

/**
 * Construction has a side effect: it registers the instance as a DraneTec location plugin.
 */
class GoogleLocationServices(context: Context) : LocationServices {

    /**
     * Created once from the given context and shared by every method below.
     */
    private val fusedLocationProviderClient =
        com.google.android.gms.location.LocationServices.getFusedLocationProviderClient(context)

    // Kept so that removeLocationUpdates can unregister it later
    private var locationCallback: LocationCallback? = null

    /**
     * Runs once per constructed instance, announcing it to DraneTec with an artifact id and
     * metadata JSON naming the Google location library it wraps.
     */
    init {
        DraneTec.registerLocationService(
            PluginInfo(
                plugin = this,
                artifactId = "location-services-google",
                version = "7.8.2",
                metadataJson = """{"play_services_location_version":"21.0.1"}"""
            )
        )
    }

    override fun flushLocations(callback: (Result<Unit>) -> Unit) {
        // runCatching turns an exception thrown while starting the call into Result.failure for
        // the callback, so it does not reach the caller. Failures reported later by the task come
        // through asResult instead.
        kotlin.runCatching {
            val task = fusedLocationProviderClient.flushLocations()
            task.asResult {
                // The mapping drops the task's value, so the caller only learns whether the flush
                // succeeded or failed.
                callback(it.map { })
            }
        }.onFailure {
            callback(Result.failure(it))
        }
    }

    /**
     * Lint's missing-permission warning is suppressed and no permission check happens here, so
     * callers must already hold location permission.
     */
    @SuppressLint("MissingPermission")
    override fun getCurrentLocation(
        locationRequest: CurrentLocationRequest,
        callback: (Result<Location?>) -> Unit
    ) {
        kotlin.runCatching {
            val googleLocationRequestBuilder = GoogleCurrentLocationRequest.Builder()

            // Each optional field is applied only when it is non-null, and unset fields keep the
            // Google builder's defaults. For example, a request with only priority set leads to a
            // single setPriority call.
            locationRequest.durationMillis?.let {
                googleLocationRequestBuilder.setDurationMillis(it)
            }
            locationRequest.granularity?.let {
                googleLocationRequestBuilder.setGranularity(it.toGranularity())
            }
            locationRequest.maxUpdateAgeMillis?.let {
                googleLocationRequestBuilder.setMaxUpdateAgeMillis(it)
            }
            locationRequest.priority?.let {
                googleLocationRequestBuilder.setPriority(it.toPriority())
            }

            // Passing null as the second argument supplies no cancellation token, so this request
            // cannot be cancelled from this class.
            val task = fusedLocationProviderClient.getCurrentLocation(
                googleLocationRequestBuilder.build(),
                null
            )

            task.asResult {
                callback(it.map {
                    // A null location from the provider stays null inside a successful Result
                    // rather than becoming an error.
                    it?.toLocation()
                })
            }
        }.onFailure {
            callback(Result.failure(it))
        }
    }

    @SuppressLint("MissingPermission")
    override fun requestLocationUpdates(
        locationRequest: LocationRequest,
        locationUpdateCallback: (LocationUpdate) -> Unit,
        locationUpdatesLooper: Looper,
        acknowledgeCallback: (Result<Unit>) -> Unit
    ) {
        kotlin.runCatching {
            // intervalMillis is the one required field and goes into the builder constructor;
            // every setter below is optional.
            val googleLocationRequestBuilder =
                GoogleLocationRequest.Builder(locationRequest.intervalMillis)

            locationRequest.priority?.let {
                googleLocationRequestBuilder.setPriority(it.toPriority())
            }
            locationRequest.durationMillis?.let {
                googleLocationRequestBuilder.setDurationMillis(it)
            }
            locationRequest.granularity?.let {
                googleLocationRequestBuilder.setGranularity(it.toGranularity())
            }
            locationRequest.waitForAccurateLocation?.let {
                googleLocationRequestBuilder.setWaitForAccurateLocation(it)
            }
            locationRequest.maxUpdateAgeMillis?.let {
                googleLocationRequestBuilder.setMaxUpdateAgeMillis(it)
            }
            locationRequest.maxUpdateDelayMillis?.let {
                googleLocationRequestBuilder.setMaxUpdateDelayMillis(it)
            }
            locationRequest.maxUpdates?.let {
                googleLocationRequestBuilder.setMaxUpdates(it)
            }
            locationRequest.minUpdateIntervalMillis?.let {
                googleLocationRequestBuilder.setMinUpdateIntervalMillis(
                    it
                )
            }
            locationRequest.minUpdateDistanceMeters?.let {
                googleLocationRequestBuilder.setMinUpdateDistanceMeters(
                    it
                )
            }

            // Any callback from an earlier call is unregistered before the field is overwritten.
            // Once overwritten, nothing would hold a reference to it, and it would keep delivering
            // updates alongside the new one.
            locationCallback?.let { fusedLocationProviderClient.removeLocationUpdates(it) }
            locationCallback = object : NullableLocationCallback() {
                override fun onLocationAvailability(locationAvailability: LocationAvailability?) {
                    // This one-argument override calls the imported two-argument helper, which
                    // gets the SDK callback so availability changes reach it.
                    onLocationAvailability(locationAvailability, locationUpdateCallback)
                }

                override fun onLocationResult(locationResult: LocationResult?) {
                    onLocationResult(locationResult, locationUpdateCallback)
                }
            }
            // acknowledgeCallback only reports whether registration succeeded. The locations
            // themselves arrive through locationUpdateCallback on the given looper.
            locationCallback?.let {
                fusedLocationProviderClient.requestLocationUpdates(
                    googleLocationRequestBuilder.build(),
                    it,
                    locationUpdatesLooper
                ).asResult {
                    acknowledgeCallback.invoke(it.map { })
                }
            }
        }.onFailure {
            acknowledgeCallback.invoke(Result.failure(it))
        }
    }

    @SuppressLint("MissingPermission")
    override fun getLastLocation(
        locationRequest: LastLocationRequest,
        callback: (Result<Location?>) -> Unit
    ) {
        kotlin.runCatching {
            val lastLocationRequestBuilder = GoogleLastLocationRequest.Builder()

            locationRequest.granularity?.let {
                lastLocationRequestBuilder.setGranularity(it.toGranularity())
            }
            locationRequest.maxUpdateAgeMillis?.let {
                lastLocationRequestBuilder.setMaxUpdateAgeMillis(it)
            }

            fusedLocationProviderClient.getLastLocation(lastLocationRequestBuilder.build()).asResult {
                callback(it.map {
                    it?.toLocation()
                })
            }
        }.onFailure {
            callback(Result.failure(it))
        }
    }

    @SuppressLint("MissingPermission")
    override fun getLocationAvailability(callback: (Result<Boolean?>) -> Unit) {
        kotlin.runCatching {
            // Kotlin property access to the client's availability task.
            val locationAvailability = fusedLocationProviderClient.locationAvailability
            locationAvailability.asResult {
                callback(it.map {
                    // A null availability object yields null rather than false.
                    it?.isLocationAvailable
                })
            }
        }.onFailure {
            callback(Result.failure(it))
        }
    }

    override fun removeLocationUpdates(callback: (Result<Unit>) -> Unit) {
        kotlin.runCatching {
            // With nothing registered, the call succeeds immediately, and the let below is skipped
            // because the field is null.
            if (locationCallback == null) callback(Result.success(Unit))
            locationCallback?.let {
                // Removes the callback stored by the most recent requestLocationUpdates call on
                // this instance.
                fusedLocationProviderClient.removeLocationUpdates(it).asResult {
                    callback(it.map {})
                }
            }
        }.onFailure {
            callback(Result.failure(it))
        }
    }
}
