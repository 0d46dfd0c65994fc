/*
 * Registers an ActivityService plugin with the runtime and converts activity readings into the
 * HT-prefixed types. Registration first stores the plugin as the default service, then reports a
 * PluginRegistered action through the handler. Both the storing step and the handler are
 * parameters whose defaults point at this module's setter and at getDefaultHandleAction.
 */
package com.dranetec.sdk.android.runtime

import com.dranetec.sdk.android.toHtJson
import com.dranetec.sdk.android.tryFromJsonObjectString
import com.dranetec.sdk.android.activity.ActivityInfo
import com.dranetec.sdk.android.activity.ActivityService
import com.dranetec.sdk.android.plugin.PluginInfo
import com.dranetec.sdk.android.types.Action
import com.dranetec.sdk.android.types.AndroidError
import com.dranetec.sdk.android.types.HTActivityInfo
import com.dranetec.sdk.android.types.HTPluginInfo
import com.dranetec.sdk.android.types.PluginType
import com.dranetec.sdk.android.types.toHtInt
import com.dranetec.sdk.android.types.toHtLong
import com.dranetec.sdk.android.types.toHtOptional
import com.dranetec.sdk.android.types.toHtString
import com.dranetec.sdk.android.types.toHtUUID
import com.dranetec.sdk.android.Result
import java.util.UUID

/**
 * Holds the most recently stored service, which is null until setDefaultActivityService first
 * runs. Only code in this file can assign it, through the private setter.
 */
internal var defaultActivityService: ActivityService? = null
    private set

internal fun setDefaultActivityService(activityService: ActivityService) {
    defaultActivityService = activityService
}

internal fun registerActivityService(
    pluginInfo: PluginInfo<ActivityService>,
    handleAction: (Action) -> Result<Unit, AndroidError> = ::getDefaultHandleAction,
    setActivityService: (ActivityService) -> Unit = ::setDefaultActivityService
) {
    // Each registration gets a fresh random id, so registering the same plugin twice reports two
    // distinct plugin instances.
    val pluginInstanceId = UUID.randomUUID()
    // The service is stored before the action is built and sent, so it is already in place when
    // the handler receives the registration.
    setActivityService(pluginInfo.plugin)
    // If tryFromJsonObjectString yields null for the metadata, the null skips toHtJson but still
    // goes to toHtOptional, and registration carries on.
    val action = Action.PluginRegistered(
        pluginInfo = HTPluginInfo(
            pluginInstanceId = pluginInstanceId.toHtUUID(),
            pluginType = PluginType.ActivityService,
            artifactId = pluginInfo.artifactId.toHtString(),
            version = pluginInfo.version.toHtString(),
            metadataJson = pluginInfo.metadataJson
                .tryFromJsonObjectString()
                ?.toHtJson()
                .toHtOptional()
        )
    )
    handleAction.invoke(action)
}

/**
 * Copies each nullable field one to one into its HT counterpart. A null field skips the HT
 * conversion and goes straight to toHtOptional.
 */
fun ActivityInfo.toHtActivityInfo(): HTActivityInfo =
    HTActivityInfo(
        receivedAt = receivedAt?.toHtLong().toHtOptional(),
        inVehicleConfidence = inVehicleConfidence?.toHtInt().toHtOptional(),
        onBicycleConfidence = onBicycleConfidence?.toHtInt().toHtOptional(),
        onFootConfidence = onFootConfidence?.toHtInt().toHtOptional(),
        runningConfidence = runningConfidence?.toHtInt().toHtOptional(),
        stillConfidence = stillConfidence?.toHtInt().toHtOptional(),
        tiltingConfidence = tiltingConfidence?.toHtInt().toHtOptional(),
        unknownConfidence = unknownConfidence?.toHtInt().toHtOptional(),
        walkingConfidence = walkingConfidence?.toHtInt().toHtOptional(),
    )
