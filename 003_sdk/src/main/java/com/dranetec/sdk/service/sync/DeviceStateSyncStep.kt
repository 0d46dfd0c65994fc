/*
 * Runs one device settings request as a suspend call. The Volley success and error listeners
 * become a DeviceStateSyncResult by resuming the coroutine from whichever listener fires. On
 * success the step records the sync time on SdkServiceState and, if the body parses, runs the
 * RemoteCommand with the SYNC hint prefix.
 */
package com.dranetec.sdk.service.sync

import androidx.lifecycle.LiveData
import com.android.volley.NoConnectionError
import com.android.volley.Response
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.dranetec.sdk.RemoteCommand
import com.dranetec.sdk.config.HTConfig
import com.dranetec.sdk.logger.HTLogger
import com.dranetec.sdk.networking.AuthorizedNetworkManager
import com.dranetec.sdk.networking.RequestConfig
import com.dranetec.sdk.service.SdkServiceState
import com.dranetec.sdk.service.timer.TimedScheduler
import com.dranetec.sdk.utils.StaticUtilsAdapter
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * Fetches the device settings and runs the command they hold, with the "settings." hint.
 */
internal class DeviceStateSyncStep(
    private val networkManager: AuthorizedNetworkManager,
    private val config: LiveData<HTConfig>,
    private val sdkServiceState: SdkServiceState,
    private val trigger: SyncTrigger,
    private val scheduler: TimedScheduler,
    private val gson: Gson
) {

    suspend fun execute(): DeviceStateSyncResult = suspendCoroutine { cont ->
        val url = config.value?.deviceSettingsUrl
        // Without a settings URL in the current config no request is made, and the caller gets
        // FAILURE at once.
        if (url == null) {
            cont.resume(DeviceStateSyncResult.FAILURE)
            return@suspendCoroutine
        }
        HTLogger.i(TAG, "Syncing device settings on $url for $trigger")
        val request = RequestConfig.createSyncDeviceRequest(
            TAG,
            url,
            Response.Listener<JsonObject> { response ->
                sdkServiceState.lastSyncTime = StaticUtilsAdapter.sInstance.systemTimeMillis
                // lastSyncTime is set above for any successful response, before parsing. A null
                // parse skips the command but still counts as SUCCESS.
                gson.fromJson(response, RemoteCommand::class.java)?.let {
                    it.eventHintPrefix = RemoteCommand.SYNC
                    it.executeCommand()
                }
                cont.resume(DeviceStateSyncResult.SUCCESS)
            },
            Response.ErrorListener { error ->
                HTLogger.w(TAG, "Device settings sync failed", error)
                // Only NoConnectionError maps to NO_CONNECTION; timeouts and server errors give
                // FAILURE.
                cont.resume(
                    if (error is NoConnectionError) DeviceStateSyncResult.NO_CONNECTION
                    else DeviceStateSyncResult.FAILURE
                )
            }
        )
        // The coroutine stays suspended until one of the two listeners resumes it.
        networkManager.execute(request)
    }

    companion object {
        private const val TAG = "DeviceStateSyncStep"
    }
}
