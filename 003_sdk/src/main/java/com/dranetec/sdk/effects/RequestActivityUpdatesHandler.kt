/*
 * Forwards the detection interval of each activity-updates effect to the activity provider,
 * widened to Long, with no change of units here.
 */
package com.dranetec.sdk.effects

import com.dranetec.coresdk.android.model.RequestActivityUpdatesEffect
import com.dranetec.sdk.activity.ActivityProvider

internal class RequestActivityUpdatesHandler(
    private val activityProvider: ActivityProvider
) : EffectHandler<RequestActivityUpdatesEffect> {
    override fun handle(effect: RequestActivityUpdatesEffect) {
        activityProvider.updateDetectionInterval(
            effect.detectionInterval.toLong()
        )
    }
}
