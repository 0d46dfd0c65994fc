/*
 * Wraps getDefaultLocationServices in a no-argument function object that returns whatever
 * UUID-keyed LocationServices map that call yields.
 */
package com.dranetec.sdk.android.runtime

import com.dranetec.sdk.location.services.LocationServices
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

internal object DefaultLocationServicesGetter : () -> ConcurrentHashMap<UUID, LocationServices> {
    override fun invoke(): ConcurrentHashMap<UUID, LocationServices> =
        getDefaultLocationServices()
}
