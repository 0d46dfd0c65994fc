/*
 * Reports location outages: each outage effect is matched to a mocked-location or
 * location-unavailable event, which is mapped to the legacy format and queued on its own.
 */
package com.dranetec.sdk.effects

import com.dranetec.coresdk.android.model.Outage
import com.dranetec.coresdk.android.model.SendOutageEffect
import com.dranetec.sdk.events.LegacyEventsMapper
import com.dranetec.sdk.events.LocationMockedOutage
import com.dranetec.sdk.events.LocationUnavailableOutage
import com.dranetec.sdk.events.OutageEvent
import com.dranetec.sdk.service.EventsQueue
import org.threeten.bp.ZonedDateTime

internal class OutageEffectHandler(
    private val eventsQueue: EventsQueue,
    private val legacyEventsMapper: LegacyEventsMapper
) : EffectHandler<SendOutageEffect> {
    override fun handle(effect: SendOutageEffect) {
        // Only MOCKED and LOCATION produce an event, and its timestamp is taken when the effect is
        // handled, not when the outage began.
        when (effect.outage) {
            Outage.MOCKED -> sendEvent(LocationMockedOutage(ZonedDateTime.now()))
            Outage.LOCATION -> sendEvent(LocationUnavailableOutage(ZonedDateTime.now()))
        }
    }

    private fun sendEvent(outageEvent: OutageEvent) {
        eventsQueue.sendEvents(
            listOf(
                legacyEventsMapper.map(
                    outageEvent
                )
            )
        )
    }
}
