/*
 * Declares three clock readings: epoch milliseconds, nanoseconds since boot and uptime
 * milliseconds.
 */
package com.dranetec.sdk.utils

interface OsTimeFacilities {
    val timeSinceEpochMillis: Long
    val timeSinceBootNanos: Long
    val upTimeMillis: Long
}
