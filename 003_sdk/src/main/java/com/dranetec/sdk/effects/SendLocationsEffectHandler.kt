/*
 * Queues every location in a location effect as one batch of legacy-mapped events, then records
 * the newest recording time, in epoch milliseconds, as the service's last location update.
 */
package com.dranetec.sdk.effects

import com.dranetec.coresdk.android.model.SendLocationsEffect
import com.dranetec.sdk.events.LegacyEventsMapper
import com.dranetec.sdk.events.LocationEvent
import com.dranetec.sdk.service.EventsQueue
import com.dranetec.sdk.service.SdkServiceState

internal class SendLocationsEffectHandler(
    private val sdkServiceState: SdkServiceState,
    private val eventsQueue: EventsQueue,
    private val legacyEventsMapper: LegacyEventsMapper
) : EffectHandler<SendLocationsEffect> {
    override fun handle(effect: SendLocationsEffect) {
        eventsQueue.sendEvents(effect.locations.map {
            legacyEventsMapper.map(LocationEvent(it))
        })

        // The latest recorded location defines the last update time
        sdkServiceState.lastLocationUpdateTime =
            effect.locations.sortedBy {
                // Sorting puts the newest fix last whatever the input order; on an empty list
                // last() throws NoSuchElementException, after the events were already sent.
                it.recordedAt
            }.last()
                .recordedAt
                .toInstant()
                .toEpochMilli()
    }
}
