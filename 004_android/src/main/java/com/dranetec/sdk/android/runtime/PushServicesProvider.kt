/*
 * Supplies the UUID-keyed ConcurrentHashMap of PushService instances that getDefaultPushServices
 * returns.
 */
package com.dranetec.sdk.android.runtime

import com.dranetec.sdk.android.push.PushService
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

internal object PushServicesProvider : () -> ConcurrentHashMap<UUID, PushService> {
    override fun invoke() = getDefaultPushServices()
}
