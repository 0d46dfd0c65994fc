/*
 * Sealed root of the event hierarchy, so a when over it, as in LegacyEventsMapper.map, must cover
 * every subclass.
 */
package com.dranetec.sdk.events

import org.threeten.bp.ZonedDateTime

sealed class Event(val recordedAt: ZonedDateTime)
