/*
 * Resumption marker mapped to a health event reporting location.available under
 * resumption.software.
 */
package com.dranetec.sdk.events

import org.threeten.bp.ZonedDateTime

class LocationUnavailableResumption(recordedAt: ZonedDateTime) : ResumptionEvent(recordedAt)
