/*
 * No-argument function object giving back the ConcurrentHashMap of LocationServices by UUID that
 * getDefaultLocationServices returns, unchanged.
 */
package com.dranetec.sdk.android.runtime

import com.dranetec.sdk.location.services.LocationServices
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

internal object RequestLocationUpdatesServicesGetter : () -> ConcurrentHashMap<UUID, LocationServices> {
    override fun invoke(): ConcurrentHashMap<UUID, LocationServices> =
        getDefaultLocationServices()
}
