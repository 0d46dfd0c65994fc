/*
 * Runs one device registration attempt: it refreshes the push token, then registers through
 * DeviceRegistrationStep, and on a RegistrationError posts a delayed retry. The retry fires on the
 * main looper after retryDelaySeconds. If the account is still valid, it calls registerDevice with
 * twice the current delay. For example, with retryDelaySeconds = 5 the retry fires after 5000 ms
 * and passes 10.
 */
package com.dranetec.sdk.pipelines

import android.content.Context
import android.os.Handler
import androidx.lifecycle.LiveData
import com.dranetec.sdk.config.HTConfig
import com.dranetec.sdk.logger.HTLogger
import com.dranetec.sdk.networking.AuthorizedNetworkManager
import com.dranetec.sdk.repositories.AccountRepository
import com.dranetec.sdk.service.SdkServiceState
import com.dranetec.sdk.utils.Injector
import java.util.concurrent.TimeUnit

internal class RegistrationPipeline(
    private val context: Context,
    private val sdkServiceState: SdkServiceState,
    private val networkManager: AuthorizedNetworkManager,
    private val config: LiveData<HTConfig>,
    private val accountRepository: AccountRepository,
    private val retryDelaySeconds: Int
) {
    /**
     * A failed token fetch is only logged, as in InitializationPipeline: the device registers
     * without a token. Only a RegistrationError schedules another attempt.
     */
    suspend fun registerAsync() {
        // A fresh step is built on every attempt and shares the same repository, so the token it
        // stores is visible to DeviceRegistrationStep.
        val fetchPushTokenPipeline = RefreshPushTokenStep(accountRepository)

        val fetchTokenResult =
            fetchPushTokenPipeline.getToken()
        HTLogger.v(TAG, "Push token retrieval result $fetchTokenResult")

        val registerDevicePipeline =
            DeviceRegistrationStep(
                context,
                networkManager,
                sdkServiceState,
                config,
                accountRepository, Injector.osFrameworkApi
            )

        // Any other RegistrationResult subtype falls into the empty else branch and neither logs
        // nor retries.
        when (val registrationResult = registerDevicePipeline.register()) {
            RegistredSuccessfully -> {
                HTLogger.d(TAG, " Device was succesfully registered")
            }
            is RegistrationError -> {
                HTLogger.d(TAG, "Failed to register ${registrationResult.error}. Retrying...")
                scheduleRetry()
            }
            else -> {
            }
        }
    }

    private fun scheduleRetry() {
        // Using the main looper means the retry callback runs on the main thread, whatever thread
        // registerAsync resumed on.
        val handler = Handler(context.mainLooper)
        handler.postDelayed({
            // Validity is checked when the delay expires rather than when it is scheduled, so an
            // account invalidated in the meantime gets no further attempts.
            if (accountRepository.isAccountValid) {
                // next attempt waits twice as long
                Injector.getAccount(accountRepository).coreSDKProvider.registerDevice(retryDelaySeconds * 2)
            }
        }, TimeUnit.SECONDS.toMillis(retryDelaySeconds.toLong()))
    }

    companion object {
        private const val TAG = "RegistrationPipeline"
    }
}
