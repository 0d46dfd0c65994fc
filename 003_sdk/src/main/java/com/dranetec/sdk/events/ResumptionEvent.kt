/*
 * Sealed middle layer grouping resumption events; adds nothing beyond the inherited timestamp.
 */
package com.dranetec.sdk.events

import org.threeten.bp.ZonedDateTime

sealed class ResumptionEvent(recordedAt: ZonedDateTime) : Event(recordedAt)
