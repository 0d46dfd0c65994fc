/*
 * Returns the UUID-keyed LocationServices map from getDefaultLocationServices through a
 * no-argument function object, adding no logic of its own.
 */
package com.dranetec.sdk.android.runtime

import com.dranetec.sdk.location.services.LocationServices
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

internal object RemoveLocationUpdatesServicesGetter : () -> ConcurrentHashMap<UUID, LocationServices> {
    override fun invoke(): ConcurrentHashMap<UUID, LocationServices> =
        getDefaultLocationServices()
}
