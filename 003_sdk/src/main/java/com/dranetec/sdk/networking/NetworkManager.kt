package com.dranetec.sdk.networking

/**
 * Sends a request and answers through the request's own listeners.
 */
internal interface NetworkManager {
    fun execute(networkRequest: RequestConfig)
}
