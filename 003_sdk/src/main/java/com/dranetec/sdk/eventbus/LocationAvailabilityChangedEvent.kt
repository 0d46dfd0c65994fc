package com.dranetec.sdk.eventbus

/**
 * Posted when fixes stop coming in (isAvailable false) or come back (true), at recordedAt (epoch
 * millis).
 */
class LocationAvailabilityChangedEvent(val isAvailable: Boolean, val recordedAt: Long)
