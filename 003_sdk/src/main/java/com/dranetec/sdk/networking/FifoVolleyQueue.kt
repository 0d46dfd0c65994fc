/*
 * Volley request queue with a single network dispatcher thread, so requests are sent one at a time
 * in queue order.
 */
package com.dranetec.sdk.networking

import com.android.volley.Cache
import com.android.volley.Network
import com.android.volley.RequestQueue
import com.android.volley.toolbox.BasicNetwork
import com.android.volley.toolbox.HurlStack
import com.android.volley.toolbox.NoCache

class FifoVolleyQueue(
    cache: Cache,
    network: Network
): RequestQueue(
    cache,
    network,
    1
) {

    companion object FACTORY {
        /**
         * Builds an uncached queue over HttpURLConnection and starts it, so added requests are
         * dispatched at once.
         */
        fun getRequestQueue(): FifoVolleyQueue {
            return FifoVolleyQueue(
                NoCache(),
                BasicNetwork(HurlStack()))
                .apply { start() }
        }
    }
}
