/*
 * Wraps the fused location provider as an OsSensor<Location>. get() suspends for one high-accuracy
 * fix, while subscribe and unsubscribe manage a single stream of periodic updates. Both paths
 * record each location they deliver in SdkServiceState before passing it on. Only one callback is
 * held at a time, so a new subscription replaces the earlier one, and unsubscribe removes
 * whichever is current.
 */
package com.dranetec.sdk.service.sensor

import android.Manifest
import android.content.Context
import android.location.Location

import androidx.annotation.RequiresPermission

import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.tasks.CancellationTokenSource
import com.dranetec.sdk.service.OsSensor
import com.dranetec.sdk.service.SdkServiceState

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

internal class LocationSensor(
    private val ctx: Context,
    private val sdkServiceState: SdkServiceState,
) : OsSensor<Location> {
    /**
     * This is a var because subscribe swaps in a fresh client when it replaces an existing
     * subscription.
     */
    private var flpClient: FusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(ctx)
    /**
     * Holds a callback only while a subscription is active. It is the handle used to remove
     * updates.
     */
    private var locationCallback: LocationCallback? = null

    /**
     * Resumes the coroutine exactly once: with the location, with an IllegalStateException when
     * the provider reports null, or with the task's failure.
     */
    @RequiresPermission(Manifest.permission.ACCESS_FINE_LOCATION)
    override suspend fun get(): Location = suspendCoroutine { cont ->
        flpClient
            .getCurrentLocation(LocationRequest.PRIORITY_HIGH_ACCURACY, CancellationTokenSource().token)
            .addOnSuccessListener {
                // A successful task can still carry no location, for example when no fix could be
                // obtained. In that case it is treated as an error rather than returned.
                if (it == null) {
                    cont.resumeWithException(IllegalStateException("No current location is available"))
                    return@addOnSuccessListener
                }
                sdkServiceState.updateLocation(it)
                cont.resume(it)
            }
            .addOnFailureListener { e ->
                cont.resumeWithException(e)
            }
    }

    @RequiresPermission(Manifest.permission.ACCESS_FINE_LOCATION)
    override fun subscribe(interval: Int, block: (Location) -> Unit) {
        val locationRequest =
            LocationRequest.create().also {
                // The interval is in milliseconds. For example, 10000 gives a fastest interval of
                // 5000, and integer division turns an interval of 1 into a fastest interval of 0.
                it.interval = interval.toLong()
                it.fastestInterval = (interval / 2).toLong()
                it.priority = LocationRequest.PRIORITY_HIGH_ACCURACY
            }
        // Drop the previous subscription and start over with a fresh client
        locationCallback?.let {
            flpClient.removeLocationUpdates(it)
            flpClient = LocationServices.getFusedLocationProviderClient(ctx)
        }
        val callback = locationCallback(block)
        flpClient.requestLocationUpdates(
            locationRequest,
            callback,
            ctx.mainLooper,
        )
        // The callback is stored only after updates are requested, so unsubscribe removes the
        // callback that is actually live.
        locationCallback = callback
    }

    override fun unsubscribe() {
        // Does nothing when there is no subscription. Clearing the field lets a later subscribe
        // skip the client replacement.
        locationCallback?.let(flpClient::removeLocationUpdates)
        locationCallback = null
    }

    // Delivers only the most recent location of each batch
    private fun locationCallback(block: (Location) -> Unit) =
        object : LocationCallback() {
            override fun onLocationResult(lr: LocationResult) {
                super.onLocationResult(lr)
                // A batch can hold several fixes, and the one with the largest elapsed-realtime
                // timestamp wins. For example, from fixes taken at 5 s and 7 s, the 7 s fix is
                // delivered. An empty batch delivers nothing.
                lr.locations
                    .maxByOrNull(Location::getElapsedRealtimeNanos)
                    ?.let {
                        // Kept as the latest location, as get() does, before the block sees it.
                        sdkServiceState.updateLocation(it)
                        block(it)
                    }
            }
        }
}
