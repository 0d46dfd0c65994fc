/*
 * Invoking it returns the UUID-keyed ConcurrentHashMap of LocationServices from
 * getDefaultLocationServices, with no error case.
 */
package com.dranetec.sdk.android.runtime

import com.dranetec.sdk.location.services.LocationServices
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

internal object DefaultLocationServices : () -> ConcurrentHashMap<UUID, LocationServices> by ::getDefaultLocationServices
