/*
 * Sealed middle layer grouping outage events under Event, carrying only the inherited timestamp.
 */
package com.dranetec.sdk.events

import org.threeten.bp.ZonedDateTime

sealed class OutageEvent(recordedAt: ZonedDateTime) : Event(recordedAt)
