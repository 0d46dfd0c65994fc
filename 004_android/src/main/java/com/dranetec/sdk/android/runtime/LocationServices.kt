/*
 * Registers a location-services plugin under a freshly generated random UUID in a shared map, then
 * announces it by dispatching a PluginRegistered action that carries that UUID. The map and the
 * action handler come in as functions with defaults, so callers can substitute their own.
 */
package com.dranetec.sdk.android.runtime

import com.dranetec.sdk.android.toHtJson
import com.dranetec.sdk.android.tryFromJsonObjectString
import com.dranetec.sdk.android.plugin.PluginInfo
import com.dranetec.sdk.android.types.Action
import com.dranetec.sdk.android.types.HTPluginInfo
import com.dranetec.sdk.android.types.PluginType
import com.dranetec.sdk.android.types.toHtOptional
import com.dranetec.sdk.android.types.toHtString
import com.dranetec.sdk.android.types.toHtUUID
import com.dranetec.sdk.location.services.LocationServices
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

@JvmField
internal val defaultLocationServices = ConcurrentHashMap<UUID, LocationServices>()

internal fun registerLocationServices(
    pluginInfo: PluginInfo<LocationServices>,
    availableLocationServices: GetMutableMap<UUID, LocationServices> = ::defaultLocationServices,
    handleAction: HandleAction = ::getDefaultHandleAction
) {
    // A new random UUID per call means registering the same plugin twice yields two separate
    // entries.
    val uuid = UUID.randomUUID()
    availableLocationServices().put(uuid, pluginInfo.plugin)
    // When tryFromJsonObjectString yields null for the metadata, the null goes into toHtOptional
    // rather than stopping registration.
    handleAction(
        Action.PluginRegistered(
            HTPluginInfo(
                uuid.toHtUUID(),
                PluginType.LocationServices,
                pluginInfo.artifactId.toHtString(),
                pluginInfo.version.toHtString(),
                tryFromJsonObjectString(pluginInfo.metadataJson)?.toHtJson().toHtOptional()
            )
        )
    )
}

/**
 * The map is fetched through this function on each call rather than held directly.
 */
typealias GetMutableMap<K, V> = () -> MutableMap<K, V>

internal fun getDefaultLocationServices(): ConcurrentHashMap<UUID, LocationServices> = defaultLocationServices
