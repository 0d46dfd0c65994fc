/*
 * Wraps the activity carried by each activity effect in an ActivityEvent, converts it through the
 * legacy events mapper and sends it to the events queue as a one-element list, keeping no state of
 * its own.
 */
package com.dranetec.sdk.effects

import com.dranetec.coresdk.android.model.SendActivityEffect
import com.dranetec.sdk.events.ActivityEvent
import com.dranetec.sdk.events.LegacyEventsMapper
import com.dranetec.sdk.service.EventsQueue

internal class ActivityHandler(
    private val eventsQueue: EventsQueue,
    private val legacyEventsMapper: LegacyEventsMapper
) : EffectHandler<SendActivityEffect> {

    override fun handle(effect: SendActivityEffect) {
        eventsQueue.sendEvents(
            listOf(
                legacyEventsMapper.map(
                    ActivityEvent(
                        effect.activity
                    )
                )
            )
        )
    }
}
