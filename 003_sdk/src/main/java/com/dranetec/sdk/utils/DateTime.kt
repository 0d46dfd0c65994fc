/*
 * Gives the current instant as a ZonedDateTime in the UTC zone.
 */
package com.dranetec.sdk.utils

import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime

internal object DateTime {
    fun nowUtc(): ZonedDateTime = ZonedDateTime
        .now()
        .withZoneSameInstant(ZoneId.of("UTC"))
}
