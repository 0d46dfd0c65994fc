/*
 * Performs plain GET requests with OkHttp, adds no auth headers, and reports results through the
 * Volley-style listeners stored in RequestConfig. The call is enqueued, so the listeners run on
 * OkHttp's callback thread rather than the caller's. Successful bodies are parsed into a Gson
 * JsonObject. Transport failures and non-2xx statuses become VolleyErrors.
 */
package com.dranetec.sdk.networking

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.dranetec.sdk.logger.HTLogger
import com.android.volley.VolleyError

import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

import java.io.IOException

/**
 * Basic http client network manager implemented based on okhttp
 */
internal class BasicNetworkManager(
    private val okHttpClient: OkHttpClient,
    internal val gson: Gson
) : NetworkManager {

    override fun execute(networkRequest: RequestConfig) {
        HTLogger.v(TAG, "Executing request to url ${networkRequest.url}")

        val request = Request.Builder()
            .url(networkRequest.url)
            .build()

        okHttpClient.newCall(request)
            .enqueue(object : Callback {
                override fun onFailure(call: Call, exception: IOException) {
                    HTLogger.w(TAG, "Failed to get url ${networkRequest.url}, got exception $exception call $call")
                    networkRequest.errorListener.onErrorResponse(VolleyError(exception))
                }

                override fun onResponse(call: Call, response: Response) {
                    HTLogger.v(TAG, "Got response $response")

                    if (response.isSuccessful) {
                        // The listener's generic type is erased, so it must accept a JsonObject;
                        // nothing checks this before it is invoked.
                        @Suppress("UNCHECKED_CAST")
                        val responseListener =
                            networkRequest.listener as com.android.volley.Response.Listener<JsonObject>
                        // A missing body is treated as an empty object, and Gson returns null for
                        // empty input, hence the JsonObject fallback.
                        val responseBody = response.body?.string() ?: "{}"
                        responseListener.onResponse(gson.fromJson(responseBody, JsonObject::class.java) ?: JsonObject())
                    } else {
                        response.close()
                        // The error carries only the HTTP reason phrase, which can be empty, for
                        // example under HTTP/2.
                        networkRequest.errorListener.onErrorResponse(VolleyError(response.message))
                    }
                }
            })
    }

    companion object {
        internal const val TAG = "BasicNetworkManager"
    }
}
