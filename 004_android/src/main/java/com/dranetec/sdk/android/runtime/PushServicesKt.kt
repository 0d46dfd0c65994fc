/*
 * Registers push-service plugins in a process-wide map and announces each registration as an
 * action. registerPushService gives the plugin a random UUID and stores it under that key. It then
 * sends a PluginRegistered action carrying the UUID, the push-service type, the artifact id, the
 * version and the parsed metadata.
 */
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

@JvmField
internal val defaultPushServices = ConcurrentHashMap<UUID, PushService>()

fun registerPushService(
    pluginInfo: PluginInfo<PushService>,
    availablePushServices: () -> ConcurrentHashMap<UUID, PushService> = ::defaultPushServices,
    handleAction: (Action) -> Result<Unit, AndroidError> = ::getDefaultHandleAction,
) {
    val uuid = UUID.randomUUID()
    // The plugin is stored before the action is sent, so the UUID in the action can already be
    // found in the map.
    availablePushServices()[uuid] = pluginInfo.plugin
    // If tryFromJsonObjectString returns null, toHtJson is skipped and null goes to toHtOptional,
    // so the registration still proceeds.
    val action = Action.PluginRegistered(
        HTPluginInfo(
            uuid.toHtUUID(),
            PluginType.PushService,
            pluginInfo.artifactId.toHtString(),
            pluginInfo.version.toHtString(),
            tryFromJsonObjectString(pluginInfo.metadataJson)?.toHtJson().toHtOptional(),
        ),
    )
    handleAction(action)
}

/**
 * Returns the same shared map that registerPushService fills by default.
 */
internal fun getDefaultPushServices(): ConcurrentHashMap<UUID, PushService> = defaultPushServices
