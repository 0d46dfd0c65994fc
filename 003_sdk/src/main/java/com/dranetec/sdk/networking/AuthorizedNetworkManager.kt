/*
 * Sends requests that need a bearer token. A request is rejected when the account is invalid or
 * the retry limit is reached. Otherwise a token is fetched through GetAuthDataStep inside a
 * foreground launch, and the request goes to the HTTP client with an Authorization header. A
 * wrapped error listener catches 401 responses, clears the cached token, raises the request's
 * retry counter and calls execute again, so one RequestConfig cycles until it succeeds, gets
 * another error or hits the limit. Authentication requests skip all of this and are posted
 * directly.
 */
package com.dranetec.sdk.networking

import androidx.lifecycle.LiveData

import com.android.volley.NetworkResponse
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.VolleyError
import com.dranetec.sdk.config.HTConfig
import com.dranetec.sdk.logger.HTLogger
import com.dranetec.sdk.repositories.AccountRepository
import com.dranetec.sdk.utils.Util

import java.net.HttpURLConnection

internal class AuthorizedNetworkManager(
    private val config: LiveData<HTConfig>,
    private val accountRepository: AccountRepository,
    private val httpClient: HTTPClient
): NetworkManager {

    override fun execute(networkRequest: RequestConfig) {
        HTLogger.d(TAG, "Executing request $networkRequest")

        if (!accountRepository.isAccountValid) {
            networkRequest.errorListener.onErrorResponse(VolleyError("Invalid account"))
            return
        }

        // The counter rises by exactly one per 401 retry, so equality catches the limit; the
        // caller then gets a synthesized 401 error.
        if (RequestConfig.MAX_RETRY_COUNT_ON_AUTH_FAILURE == networkRequest.currentRetryCount) {
            val cause = VolleyError(NetworkResponse(HttpURLConnection.HTTP_UNAUTHORIZED, null, false, 0, null))
            networkRequest.errorListener.onErrorResponse(cause)
            return
        }

        val authTokenStep = GetAuthDataStep(config, this, accountRepository)

        Util.launchInForeground {
            val authenticationResult = authTokenStep.getAuthToken()
            if (authenticationResult is AuthSuccess) {
                executeAuthenticatedNetworkRequest(networkRequest, authenticationResult.token)
            } else {
                HTLogger.d(TAG, "Can't perform the request without a token")
                networkRequest.errorListener.onErrorResponse(VolleyError("Can't obtain authentication" +
                        " token"))
            }
        }
    }

    internal fun executeAuthenticatedNetworkRequest(networkRequest: RequestConfig, token: String) {
        // do the request
        val headersForRequest = networkRequest.additionalHeaders
        headersForRequest["Authorization"] = "Bearer $token"
        // On a retry this captures the previous wrapper, so wrappers nest; once the count reaches
        // the limit, each layer forwards the error outward until it reaches the caller's original
        // listener.
        val actionsError = networkRequest.errorListener
        val errorListener = Response.ErrorListener {
            when {
                // Errors without an HTTP response, such as connection failures, go straight to the
                // caller without a retry.
                it?.networkResponse == null -> {
                    actionsError.onErrorResponse(it)
                }
                it.networkResponse.statusCode == HttpURLConnection.HTTP_UNAUTHORIZED &&
                        networkRequest.currentRetryCount >= RequestConfig.MAX_RETRY_COUNT_ON_AUTH_FAILURE -> {
                    actionsError.onErrorResponse(it)
                }
                it.networkResponse.statusCode == HttpURLConnection.HTTP_UNAUTHORIZED -> {
                    HTLogger.e(TAG, "invalid auth token")

                    // retry the request with a valid token
                    accountRepository.latestAuthToken = null
                    // Clearing the token and then re-entering execute repeats the account and
                    // limit checks with the raised count.
                    networkRequest.currentRetryCount++
                    execute(networkRequest)
                }
                else -> {
                    actionsError.onErrorResponse(it)
                }
            }
        }
        // Replacing the listener on the request itself lets the HTTP client report errors through
        // the retry logic above.
        networkRequest.errorListener = errorListener
        httpClient.executeHttpRequest(networkRequest, networkRequest.requestMethod)
    }

    fun executeAuthenticationRequest(request: RequestConfig) {
        httpClient.executeHttpRequest(request, Request.Method.POST)
    }

    companion object {
        private const val TAG = "NetworkManagerImpl"
        internal const val TRIAL_ENDED = "trial ended"
    }
}
