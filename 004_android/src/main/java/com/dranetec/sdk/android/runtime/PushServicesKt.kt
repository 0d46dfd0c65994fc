package com.dranetec.sdk.android.runtime

import com.dranetec.sdk.android.Result
import com.dranetec.sdk.android.plugin.PluginInfo
import com.dranetec.sdk.android.push.PushService
import com.dranetec.sdk.android.tryFromJsonObjectString
import com.dranetec.sdk.android.toHtJson
import com.dranetec.sdk.android.types.Action
import com.dranetec.sdk.android.types.AndroidError
import com.dranetec.sdk.android.types.HTPluginInfo
import com.dranetec.sdk.android.types.PluginType
import com.dranetec.sdk.android.types.toHtOptional
import com.dranetec.sdk.android.types.toHtString
import com.dranetec.sdk.android.types.toHtUUID
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import kotlin.Unit

/**
 * Concurrent map, so registrations and lookups from different threads need no extra lock.
 */
internal val defaultPushServices = ConcurrentHashMap<UUID, PushService>()

fun registerPushService(
    pluginInfo: PluginInfo,
    availablePushServices: () -> ConcurrentHashMap<UUID, PushService> = ::defaultPushServices,
    handleAction: (Action) -> Result<Unit, AndroidError> = ::getDefaultHandleAction,
) {
    // Each call gets a new random id, so registering the same plugin twice adds two entries.
    val uuid = UUID.randomUUID()
    // The service is stored before PluginRegistered is dispatched, so it is already in the map
    // when the action is handled.
    availablePushServices()[uuid] = pluginInfo.plugin
    val action = Action.PluginRegistered(
        plugin_info = HTPluginInfo(
            plugin_id = uuid.run { toHtUUID(this) },
            plugin_type = PluginType.PushService,
            artifact_id = pluginInfo.artifactId.run { toHtString(this) },
            version = pluginInfo.version.run { toHtString(this) },
            metadata = pluginInfo.metadataJson.run { tryFromJsonObjectString(this)?.toHtJson() }.toHtOptional(),
        ),
    )
    handleAction(action)
}
