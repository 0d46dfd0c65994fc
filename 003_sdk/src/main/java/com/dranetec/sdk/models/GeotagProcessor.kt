/*
 * Decides whether a geotag request can succeed from the current tracking state, stores every
 * resulting geotag in the database and uploads the stored ones to the server in batches.
 * createGeotag picks an error or success result, wraps it in a Geotag record and passes it to
 * sendEvent, which saves the record, reads a batch, posts it and deletes the sent rows on success.
 * The isSending and isSendPending flags make a request that arrives during an upload trigger one
 * more pass once it ends. A post failing with no connection registers a one-shot network callback
 * or broadcast receiver that reruns the upload. Construction also starts an upload of rows already
 * stored.
 */
package com.dranetec.sdk.models

import android.annotation.TargetApi
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.Network
import android.os.Build
import android.util.Pair

import androidx.lifecycle.LiveData

import com.android.volley.NoConnectionError
import com.android.volley.Response
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.dranetec.sdk.GeotagResult
import com.dranetec.sdk.createError
import com.dranetec.sdk.createSuccess
import com.dranetec.sdk.config.HTConfig
import com.dranetec.sdk.logger.HTLogger
import com.dranetec.sdk.logger.HtLog
import com.dranetec.sdk.logger.Tag
import com.dranetec.sdk.logger.Tags
import com.dranetec.sdk.networking.AuthorizedNetworkManager
import com.dranetec.sdk.networking.RequestConfig
import com.dranetec.sdk.persistence.database.DBHelper
import com.dranetec.sdk.repositories.AccountRepository
import com.dranetec.sdk.service.SdkServiceState
import com.dranetec.sdk.utils.StaticUtilsAdapter
import com.dranetec.sdk.utils.Util

import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

internal class GeotagProcessor(
    private val context: Context,
    private val networkManager: AuthorizedNetworkManager,
    private val config: LiveData<HTConfig>,
    private val accountRepository: AccountRepository,
    private val gson: Gson,
    private val dbHelper: DBHelper,
    private val sdkServiceState: SdkServiceState,
) {

    /**
     * Created once and reused, so the object later passed to unregisterNetworkCallback is the same
     * one that was registered.
     */
    private var sNetworkAvailabilityCallback: ConnectivityManager.NetworkCallback? = null

    /**
     * Set on the send path and cleared inside the network callback, so a second registration is
     * skipped while one is still waiting.
     */
    @Volatile
    private var isNetworkCallbackRegistered = false

    /**
     * True while a pass is between fetching rows and handling the server result.
     */
    private var isSending = false
    /**
     * Records that sendEvent was called during a pass; one extra upload pass absorbs any number of
     * such calls.
     */
    private var isSendPending = false

    /**
     * Checks run in order and the first that matches wins; with tracking stopped and permissions
     * missing, the result is NOT_TRACKING. A geotag is stored and sent for error results too.
     */
    fun createGeotag(
        eventData: Map<String, *>,
        expected: GeoJSONLocation?
    ): GeotagResult {
        val actualLocation = sdkServiceState.getLocation()
        val result = when {
            sdkServiceState.isNotTracking -> createError(GeotagResult.Error.Reason.NOT_TRACKING)
            !sdkServiceState.isLocationPermissionsGranted ->
                createError(GeotagResult.Error.Reason.MISSING_LOCATION_PERMISSION)
            !sdkServiceState.isActivityEnabled ->
                createError(GeotagResult.Error.Reason.MISSING_ACTIVITY_PERMISSION)
            !sdkServiceState.isLocationProviderEnabled ->
                createError(GeotagResult.Error.Reason.LOCATION_SERVICE_DISABLED)
            // A null location counts as START_HAS_NOT_FINISHED only while starting; otherwise it
            // falls through to NO_GPS_SIGNAL.
            actualLocation == null && sdkServiceState.isStarting() ->
                createError(GeotagResult.Error.Reason.START_HAS_NOT_FINISHED)
            actualLocation == null ->
                createError(GeotagResult.Error.Reason.NO_GPS_SIGNAL)
            sdkServiceState.isWaitingForGps() ->
                createError(GeotagResult.Error.Reason.NO_GPS_SIGNAL)
            // Here a location exists but is judged stale against the current time.
            sdkServiceState.isLocationExpired(StaticUtilsAdapter.sInstance.systemTimeMillis) ->
                createError(GeotagResult.Error.Reason.RESTART_REQUIRED)
            else -> createSuccess(actualLocation, expected)
        }

        // The deviation is filled only for SuccessWithDeviation and the reason only for Error;
        // accuracy is truncated to whole meters, so 7.9 becomes 7.
        sendEvent(
            Geotag(
                eventData,
                null,
                expected,
                actualLocation,
                (result as? GeotagResult.SuccessWithDeviation)?.deviationDistance,
                (result as? GeotagResult.Error)?.reason?.name,
                actualLocation?.asAndroidLocation()?.accuracy?.toInt()
            )
        )

        return result
    }

    private fun sendEvent(event: Geotag?) {
        Util.launchInForeground {
            if (event != null) {
                HtLog.d("sending geotag $event", Tags(javaClass).add(Tag.geotag))
                // Saving first keeps the event if the upload fails, and lets the fetch below
                // include it.
                saveToDatabase(event)
            }
            // Only one send runs at a time; a request arriving meanwhile is run after it finishes.
            if (isSending) {
                isSendPending = true
                return@launchInForeground
            }
            isSending = true
            // Reads at most CUSTOM_EVENTS_BATCH_SIZE rows; first holds the events and second their
            // row ids.
            val geotagsData = fetchFromDatabase(dbHelper)
            when (dispatchToNetwork(geotagsData.first)) {
                NetworkResult.SUCCESS ->
                    deleteGeotags(geotagsData.second)
                NetworkResult.NO_CONNECTION ->
                    scheduleRetryOnNetworkAvailability(context)
                // Rows are kept, but no retry is scheduled; they go out with the next sendEvent
                // call.
                NetworkResult.FAILURE ->
                    HTLogger.w(TAG, "Failed to send geotags")
            }
            isSending = false
            if (isSendPending) {
                isSendPending = false
                // Passes a null event, so the rerun only uploads what is already stored.
                sendAllStoredEvents()
            }
        }
    }

    /**
     * Suspends until the background insert completes, so the fetch that follows can see the row.
     */
    private suspend fun saveToDatabase(event: Geotag) = suspendCoroutine<Unit> { continuation ->
        Util.launchInBackground {
            dbHelper.add(event)
            continuation.resume(Unit)
        }
    }

    private suspend fun fetchFromDatabase(
        dbHelper: DBHelper
    ): Pair<List<Geotag>, List<Int>> = suspendCoroutine { continuation ->
        Util.launchInBackground {
            continuation.resume(dbHelper.getGeotagsData(CUSTOM_EVENTS_BATCH_SIZE))
        }
    }

    enum class NetworkResult {
        SUCCESS,
        FAILURE,
        NO_CONNECTION
    }

    /**
     * An empty batch is reported as SUCCESS, and the empty id list then makes deleteGeotags return
     * at once. A missing config yields FAILURE without a request.
     */
    private suspend fun dispatchToNetwork(events: List<Geotag>): NetworkResult = suspendCoroutine {
        when {
            events.isEmpty() -> {
                HTLogger.d(TAG, "No geotags to send")
                it.resume(NetworkResult.SUCCESS)
            }
            config.value == null -> it.resume(NetworkResult.FAILURE)
            else -> {
                // The request listeners resume the continuation once the server answers
                val request = RequestConfig.createPostCustomEventsRequest(
                    TAG,
                    config.value!!.transmissionConfig.geotagApiUrl,
                    accountRepository.deviceId,
                    events,
                    gson,
                    Response.Listener<JsonObject> { response ->
                        HTLogger.d(TAG, "Got geotags response $response")
                        it.resume(NetworkResult.SUCCESS)
                    },
                    Response.ErrorListener { error ->
                        HTLogger.w(TAG, "Failed to send geotags", error)
                        // Only NO_CONNECTION leads to waiting for the network; other errors just
                        // log.
                        if (error is NoConnectionError)
                            it.resume(NetworkResult.NO_CONNECTION)
                        else
                            it.resume(NetworkResult.FAILURE)
                    })
                // Without a request no listener would ever fire, so the continuation is resumed
                // here to keep the send pass from hanging.
                if (request == null) {
                    it.resume(NetworkResult.FAILURE)
                } else {
                    networkManager.execute(request)

                    HtLog.v(
                        mapOf(
                            "id" to "geotag_events_sent",
                            "geotags" to events
                        ), Tags(javaClass).add(Tag.json).add(Tag.geotag)
                    )
                }
            }
        }
    }

    /**
     * An empty id list resumes immediately without starting background work.
     */
    private suspend fun deleteGeotags(ids: List<Int>) = suspendCoroutine<Unit> { continuation ->
        if (ids.isEmpty()) {
            continuation.resume(Unit)
        } else {
            Util.launchInBackground {
                HTLogger.d(TAG, "Delete geotags $ids")
                dbHelper.deleteGeotags(ids)
                continuation.resume(Unit)
            }
        }
    }

    private fun sendAllStoredEvents() = sendEvent(null)

    private fun scheduleRetryOnNetworkAvailability(context: Context) {
        // registerDefaultNetworkCallback exists from API 24, so older versions listen for the
        // CONNECTIVITY_ACTION broadcast instead; each call on them registers a new receiver.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            val intentFilter = IntentFilter()
            intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION)
            val networkReceiver = NetworkStatusReceiver()
            this.context.registerReceiver(networkReceiver, intentFilter)
        } else {
            val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            if (!isNetworkCallbackRegistered) {
                isNetworkCallbackRegistered = true
                connectivityManager.registerDefaultNetworkCallback(getNetworkCallback(connectivityManager))
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.N)
    private fun getNetworkCallback(connectivityManager: ConnectivityManager): ConnectivityManager.NetworkCallback {
        if (sNetworkAvailabilityCallback == null) {
            sNetworkAvailabilityCallback = object : ConnectivityManager.NetworkCallback() {
                // Fires when a default network becomes available; the callback uploads and then
                // unregisters itself, so it acts once per registration.
                override fun onAvailable(network: Network) {
                    super.onAvailable(network)

                    HTLogger.d(TAG, "Network availability notification received")
                    sendAllStoredEvents()
                    connectivityManager.unregisterNetworkCallback(this)
                    isNetworkCallbackRegistered = false
                }
            }
        }
        return sNetworkAvailabilityCallback!!
    }

    /**
     * Resends stored geotags once connectivity returns and then unregisters itself.
     */
    private inner class NetworkStatusReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // While still offline the broadcast is ignored and the receiver stays registered for
            // the next change.
            if (StaticUtilsAdapter.sInstance.isOffline(context)) return

            val action = intent.action
            if (action != null && action == ConnectivityManager.CONNECTIVITY_ACTION) {
                HTLogger.d(TAG, "Received connectivity change broadcast")
                sendAllStoredEvents()
                context.unregisterReceiver(this)
            }
        }
    }

    /**
     * Uploads any geotags left in the database from before this instance existed.
     */
    init {
        sendAllStoredEvents()
    }

    companion object {
        /**
         * Caps one upload; with 250 stored rows a successful pass sends and deletes 100, and the
         * rest wait for later passes.
         */
        private const val CUSTOM_EVENTS_BATCH_SIZE = 100
        private const val TAG = "GeotagProcessor"
    }

}
