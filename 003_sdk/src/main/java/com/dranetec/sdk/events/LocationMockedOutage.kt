/*
 * Outage marker that LegacyEventsMapper turns into a health event with detail location.mocked.
 */
package com.dranetec.sdk.events

import org.threeten.bp.ZonedDateTime

class LocationMockedOutage(recordedAt: ZonedDateTime) : OutageEvent(recordedAt)
