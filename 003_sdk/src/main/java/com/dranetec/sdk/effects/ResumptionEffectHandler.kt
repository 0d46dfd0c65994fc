/*
 * Reports that location is available again: each resumption effect becomes a
 * LocationUnavailableResumption event, which is mapped to the legacy format and queued alone.
 */
package com.dranetec.sdk.effects

import com.dranetec.coresdk.android.model.SendResumptionEffect
import com.dranetec.sdk.events.LegacyEventsMapper
import com.dranetec.sdk.events.LocationUnavailableResumption
import com.dranetec.sdk.events.ResumptionEvent
import com.dranetec.sdk.service.EventsQueue

internal class ResumptionEffectHandler(
    private val eventsQueue: EventsQueue,
    private val legacyEventsMapper: LegacyEventsMapper
) : EffectHandler<SendResumptionEffect> {
    override fun handle(effect: SendResumptionEffect) {
        // Unlike outages, the event keeps the date supplied by the effect rather than the time of
        // handling.
        sendEvent(LocationUnavailableResumption(effect.date))
    }

    private fun sendEvent(resumptionEvent: ResumptionEvent) {
        eventsQueue.sendEvents(
            listOf(
                legacyEventsMapper.map(
                    resumptionEvent
                )
            )
        )
    }
}
