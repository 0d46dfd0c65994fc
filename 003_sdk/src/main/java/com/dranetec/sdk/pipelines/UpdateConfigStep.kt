/*
 * Fetches the device configuration from configUrl and reports success or failure to a suspending
 * caller. runStep counts the attempt, sends the request through networkManager and suspends until
 * a listener resumes it. On success the response goes to sdkCore with the battery state, is merged
 * by configRepository and is published through settings. On failure the caller gets false, and a
 * retry may be queued on the scheduler.
 */
package com.dranetec.sdk.pipelines

import androidx.lifecycle.LiveData

import com.android.volley.Response
import com.android.volley.VolleyError
import com.google.gson.JsonObject
import com.dranetec.coresdk.android.model.UpdateConfigAction
import com.dranetec.sdk.battery.BatteryDataProvider
import com.dranetec.sdk.config.HTConfig
import com.dranetec.sdk.core.SDKCore
import com.dranetec.sdk.core.toSdkJson
import com.dranetec.sdk.logger.HTLogger
import com.dranetec.sdk.logger.HtLog
import com.dranetec.sdk.logger.Tag
import com.dranetec.sdk.logger.Tags
import com.dranetec.sdk.networking.NetworkManager
import com.dranetec.sdk.networking.RequestConfig
import com.dranetec.sdk.repositories.ConfigRepository
import com.dranetec.sdk.service.SdkServiceState
import com.dranetec.sdk.service.timer.TimedScheduler
import com.dranetec.sdk.utils.Util

import java.util.concurrent.TimeUnit

import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

import org.threeten.bp.ZonedDateTime

internal class UpdateConfigStep(
    private val networkManager: NetworkManager,
    private val config: LiveData<HTConfig>,
    val configUrl: String,
    val settings: SdkServiceState,
    private val scheduler: TimedScheduler,
    val configRepository: ConfigRepository,
    val batteryDataProvider: BatteryDataProvider,
    val sdkCore: SDKCore
) {

    private var attempts = 0
    /**
     * Runs a fresh runStep in a new foreground coroutine, so its Boolean result never reaches the
     * caller that already got false.
     */
    private val retryTask = Runnable {
        Util.launchInForeground {
            runStep()
        }
    }
    // Retries only while the attempt count stays within the configured limit
    private val shouldRetry: Boolean
        get() {
            // With no config loaded the result is false. With maxFetchConfigRetryAttempts 2,
            // failures at attempts 1 and 2 retry and the third stops, giving at most three
            // requests.
            val value = config.value
            return value?.let { _value ->
                attempts <= _value.maxFetchConfigRetryAttempts
            } ?: false
        }

    /**
     * Each call builds its own request, so each continuation is resumed only by that request's
     * listener.
     */
    suspend fun runStep(): Boolean = suspendCoroutine { cont ->

        HtLog.d("sync device settings", Tags(javaClass).add(Tag.sync))
        HtLog.v("Getting config from url $configUrl", Tags(javaClass).add(Tag.sync))
        val syncRequest = RequestConfig.createSyncDeviceRequest(
            TAG,
            configUrl,
            Response.Listener<JsonObject> { sdkConfig ->
                HtLog.v(
                    mapOf(
                        "id" to "got_device_config",
                        "url" to configUrl,
                        "sdkConfig" to sdkConfig.toString()
                    ),
                    Tags(javaClass).add(Tag.sync).add(Tag.json)
                )

                val batteryState = batteryDataProvider.getCurrentBatteryState()

                sdkCore.handleAction(
                    UpdateConfigAction(
                        batteryState = batteryState,
                        timestamp = ZonedDateTime.now(),
                        configJson = sdkConfig.toSdkJson()
                    )
                )

                val newConfig = configRepository.addConfig(
                    configUrl,
                    sdkConfig,
                    settings.getConfig().value
                )
                // The config id is set before the merged config is posted; postValue reaches
                // observers later on the main thread, not during this callback.
                settings.setCurrentConfigId(configUrl)
                settings.getConfig().postValue(newConfig)
                cont.resume(true)
            }, Response.ErrorListener { error: VolleyError ->
                HTLogger.w(
                    TAG,
                    "Cannot get config from url $configUrl"
                )
                HTLogger.d(
                    TAG,
                    "Got network response code ${error.networkResponse?.statusCode}"
                )
                // The caller is resumed before any retry is queued, so it never waits for a retry.
                cont.resume(false)
                if (shouldRetry) {
                    scheduleRetry()
                }
            })
        // Counted before sending, so the failure callback's shouldRetry already includes this
        // attempt.
        attempts += 1
        networkManager.execute(syncRequest)
    }

    private fun scheduleRetry() {
        // Fixed delay of 10 seconds before the retry runs.
        scheduler.schedule(
            retryTask,
            TimeUnit.SECONDS.toMillis(10),
            TimedScheduler.TaskType.NETWORK_RETRY
        )
    }


    companion object {
        private const val TAG = "UpdateConfigStep"
    }
}
