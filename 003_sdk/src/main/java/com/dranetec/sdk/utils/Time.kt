/*
 * Formats date-times as UTC timestamp strings.
 */
package com.dranetec.sdk.utils

import org.threeten.bp.ZoneOffset
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.format.DateTimeFormatter

val zonedDateTimeFormatter: DateTimeFormatter =
    DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")

/**
 * Shifts to UTC first because the pattern prints Z literally rather than the real offset.
 */
fun ZonedDateTime.toIso(): String =
    this.withZoneSameInstant(ZoneOffset.UTC)
        .format(zonedDateTimeFormatter)
