/*
 * Sends JSON requests through a shared Volley queue, with gzip-compressed bodies and a fixed set
 * of identifying headers. executeHttpRequest turns a RequestConfig into a Request, rewriting PATCH
 * as PUT with an override header. It then sets the tag, a 30-second timeout policy and no caching
 * before queueing the request. The nested Request builds its headers at send time and compresses
 * the body in getBody. It parses each response into a Gson JsonObject for the caller's listener,
 * and routes parse failures to the error listener as ParseError.
 */
package com.dranetec.sdk.networking

import android.content.Context
import android.os.Build

import com.android.volley.DefaultRetryPolicy
import com.android.volley.NetworkResponse
import com.android.volley.ParseError
import com.android.volley.Request.Method
import com.android.volley.Response
import com.android.volley.toolbox.HttpHeaderParser
import com.android.volley.toolbox.JsonRequest
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonSyntaxException
import com.dranetec.sdk.logger.HTLogger
import com.dranetec.sdk.utils.Injector
import com.dranetec.sdk.utils.StaticUtilsAdapter

import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.UnsupportedEncodingException
import java.nio.charset.Charset
import java.nio.charset.StandardCharsets
import java.util.HashMap
import java.util.TimeZone
import java.util.zip.GZIPOutputStream

internal class HTTPClient(private val context: Context) {

    companion object {
        private const val TAG = "HTTPClient"
        private const val TIMEOUT_MILLISECONDS = 30000
        private const val mMaxRetries = -1
    }

    /**
     * Created on first use, so the queue factory is not touched until the first request is sent.
     */
    private val requestQueue by lazy {
        FifoVolleyQueue.FACTORY.getRequestQueue()
    }


    /**
     * requestMethod is a Volley Method constant. The request is only queued here, and results
     * arrive later through the config's listener or errorListener.
     */
    fun executeHttpRequest(httpPostRequest: RequestConfig, requestMethod: Int) {
        @Suppress("NAME_SHADOWING") var requestMethod = requestMethod
        if (requestMethod == Method.PATCH) {
            // PATCH is sent as PUT with a method override header
            val oldHeaders = httpPostRequest.additionalHeaders
            // This writes into the config's own header map, so the caller's additionalHeaders
            // still holds the override entry after the call.
            oldHeaders["X-HTTP-Method-Override"] = "PATCH"
            requestMethod = Method.PUT
        }

        val request = Request(
            requestMethod, httpPostRequest.url, context,
            httpPostRequest.listener, httpPostRequest.errorListener,
            httpPostRequest.requestBody.toString(), httpPostRequest.additionalHeaders
        )

        // The tag lets the queue cancel this request together with any others that share the same
        // tag.
        request.tag = httpPostRequest.tag

        request.retryPolicy = DefaultRetryPolicy(
            TIMEOUT_MILLISECONDS,
            mMaxRetries,
            DefaultRetryPolicy.DEFAULT_BACKOFF_MULT
        )
        request.setShouldCache(false)
        requestQueue.add(request)
    }

    class Request(
        requestMethod: Int, url: String?, context: Context,
        private val listener: Response.Listener<JsonObject>, errorListener: Response.ErrorListener?,
        requestBody: String, private val additionalHeaders: HashMap<String, String>
    ) : JsonRequest<JsonObject>(requestMethod, url, requestBody, listener, errorListener) {

        private val mGson: Gson = Injector.gson
        private val mRequestBody: String = requestBody

        private val packageName = context.packageName

        /**
         * If compression throws, the request still goes out, but with an empty body.
         */
        override fun getBody(): ByteArray {
            return try {
                compressData(mRequestBody)
            } catch (e: Throwable) {
                HTLogger.e(TAG, "Exception occurred while serializing request body: $e")
                "".toByteArray()
            }
        }

        override fun getHeaders(): Map<String, String> {
            val params = HashMap<String, String>()
            params["User-Agent"] =
                "DraneTec Android 6.0.0-beta.2 (Android ${Build.VERSION.RELEASE})"
            params["Device-Time"] = StaticUtilsAdapter.sInstance.currentTime
            params["App-ID"] = packageName
            params["timezone"] = TimeZone.getDefault().id
            params["Content-Encoding"] = "gzip"
            // These are added last, so a caller header with the same name replaces the default,
            // for example a caller-supplied "timezone".
            params.putAll(additionalHeaders)
            return params
        }

        override fun parseNetworkResponse(response: NetworkResponse): Response<JsonObject> {
            return try {
                val json = String(
                    response.data,
                    Charset.forName(HttpHeaderParser.parseCharset(response.headers))
                )
                // Gson returns null for an empty body, which is replaced by an empty JsonObject so
                // the listener never receives null.
                Response.success(
                    mGson.fromJson(
                        json,
                        JsonObject::class.java
                    ) ?: JsonObject(), HttpHeaderParser.parseCacheHeaders(response)
                )
            } catch (e: UnsupportedEncodingException) {
                HTLogger.e(TAG, "parseNetworkResponse: ", e)
                Response.error(ParseError(response))
            } catch (e2: JsonSyntaxException) {
                HTLogger.e(TAG, "parseNetworkResponse: ", e2)
                Response.error(ParseError(response))
            }
        }

        override fun deliverResponse(response: JsonObject) {
            listener.onResponse(response)
        }

        override fun getBodyContentType(): String {
            return "application/json; charset=utf-8"
        }

        @Throws(IOException::class)
        private fun compressData(inputString: String): ByteArray {
            // close() writes the gzip trailer, so bos holds a complete stream only after it has
            // been called.
            val bos = ByteArrayOutputStream()
            val gzip = GZIPOutputStream(bos)
            gzip.write(inputString.toByteArray(StandardCharsets.UTF_8))
            gzip.close()
            return bos.toByteArray()
        }
    }
}
