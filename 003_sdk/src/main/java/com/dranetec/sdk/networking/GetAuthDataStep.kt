/*
 * Obtains a token for authorized requests as a suspend call that resolves to AuthSuccess or
 * AuthFailure. An invalid account or a missing config resolves to failure at once, and a token
 * already held by AccountRepository is returned without any request. Otherwise a
 * Basic-authenticated request for the device is handed to AuthorizedNetworkManager, and its
 * success or error listener resumes the coroutine. A received token is stored in the repository so
 * later calls take the cached branch, and auth errors are also announced on the default EventBus.
 */
package com.dranetec.sdk.networking

import android.util.Base64
import androidx.lifecycle.LiveData
import com.android.volley.NetworkResponse
import com.android.volley.Response
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.dranetec.sdk.TrackingError
import com.dranetec.sdk.config.HTConfig
import com.dranetec.sdk.eventbus.TrackingErrorEvent
import com.dranetec.sdk.logger.HTLogger
import com.dranetec.sdk.repositories.AccountRepository
import com.dranetec.sdk.utils.Injector
import org.greenrobot.eventbus.EventBus
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

internal class GetAuthDataStep(
    private val config: LiveData<HTConfig>,
    private val networkManager: AuthorizedNetworkManager,
    private val accountRepository: AccountRepository
) {
    suspend fun getAuthToken(): AuthenticationResult {
        // Every branch must resume the continuation exactly once; the early returns end the block
        // after a failure resume, and the network branch resumes later from one of the request
        // listeners.
        return suspendCoroutine { continuation ->

            if (!accountRepository.isAccountValid) {
                HTLogger.w(
                    TAG,
                    "Account is invalid. Won't fetch the token"
                )
                continuation.resume(AuthFailure)
                return@suspendCoroutine
            }

            // A stored token short-circuits the request, so the request is only sent while no
            // token is stored.
            val storedLogin = accountRepository.latestAuthToken
            if (storedLogin == null) {
                val body: JsonElement = Injector.gson.toJsonTree(
                    mapOf(
                        "device_id" to accountRepository.deviceId,
                        "scope" to "generation"
                    )
                )

                // Without a config no request is sent and the call resolves to AuthFailure.
                if (config.value == null) {
                    HTLogger.w(TAG, "Config is not available. Won't fetch the token")
                    continuation.resume(AuthFailure)
                    return@suspendCoroutine
                }
                config.value?.let { cfg ->
                    val authRequestConfig = RequestConfig(
                        "GetAuthDataStep",
                        cfg.authenticationUrl,
                        body,
                        Response.Listener<JsonObject> { responseBody ->
                            HTLogger.d(
                                TAG, "Got auth token response $responseBody"
                            )
                            val authAccessToken = responseBody.get("access_token").asString
                            // Stored before resuming so that a later call returns it from the
                            // cache instead of requesting again.
                            accountRepository.latestAuthToken = authAccessToken

                            continuation.resume(AuthSuccess(authAccessToken))
                        },
                        Response.ErrorListener { error ->
                            HTLogger.w(TAG, "Authentication failed", error)
                            // A 401 response maps to error code 1; any other status leaves this
                            // null.
                            val errorCode = when {
                                error?.networkResponse.isInvalidKeyError() -> 1
                                else -> null
                            }
                            // Example: a 403 whose body contains "trial ended" posts
                            // AccessDeniedEvent and then a TrackingError with code 2 and the body
                            // text. A 401 posts code 1, and a 500 or a missing response posts
                            // nothing. Every case still resolves to AuthFailure.
                            if (error?.networkResponse.isTrialEnded()) {
                                EventBus.getDefault().post(AccessDeniedEvent())

                                val errorCode = 2
                                val errorMessage = error?.networkResponse?.data?.let { String(it) }.toString()
                                val trackingError = TrackingError(errorCode, errorMessage)
                                EventBus.getDefault().post(
                                    TrackingErrorEvent(
                                        trackingError
                                    )
                                )
                            } else if (errorCode != null) {
                                EventBus.getDefault().post(
                                    TrackingErrorEvent(
                                        TrackingError(
                                            errorCode
                                        )
                                    )
                                )
                            }

                            continuation.resume(AuthFailure)
                        },
                        1
                    )
                    // HTTP Basic credentials from the publishable key and an empty password,
                    // Base64-encoded without line breaks so the header value stays on one line.
                    authRequestConfig.additionalHeaders["Authorization"] =
                        "Basic ${Base64.encodeToString(
                            "${accountRepository.publishableKey}:".toByteArray(),
                            Base64.NO_WRAP
                        )}"
                    networkManager.executeAuthenticationRequest(authRequestConfig)
                }
            } else {
                HTLogger.d(TAG, "Returning cached login $storedLogin")
                continuation.resume(AuthSuccess(storedLogin))
            }
        }
    }

    companion object {
        private const val TAG = "GetAuthDataStep"

        /**
         * Only these status codes are checked for a trial-ended body; 401 is handled separately as
         * an invalid key.
         */
        private val FORBIDDEN = listOf(400, 403)

        /**
         * True only for a 400 or 403 response whose body text contains "trial ended"; a null body
         * reads as empty.
         */
        fun NetworkResponse?.isTrialEnded(): Boolean {
            return this != null && statusCode in FORBIDDEN && data?.let { String(it) }.orEmpty()
                .contains("trial ended")
        }

        fun NetworkResponse?.isInvalidKeyError(): Boolean {
            return this != null && statusCode == 401
        }
    }
}
