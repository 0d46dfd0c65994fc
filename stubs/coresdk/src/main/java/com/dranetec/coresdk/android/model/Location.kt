// Stand-in for the core library's sensor and event models (com.dranetec.coresdk.android.model), written from
// 003's callers.
package com.dranetec.coresdk.android.model

import org.threeten.bp.ZonedDateTime

/** A fix as the OS gives it. */
data class OSLocation(
    val latitude: Double,
    val longitude: Double,
    val accuracy: Double,
    val recordedAt: ZonedDateTime,
    val altitude: Double,
    val bearing: Double,
    val speed: Double,
    val isMock: Boolean
)

/** The confidences (0-100) of each kind of activity, as the OS gives them. */
data class OSActivity(
    val recordedAt: ZonedDateTime,
    val inVehicle: Int,
    val onBicycle: Int,
    val onFoot: Int,
    val running: Int,
    val still: Int,
    val tilting: Int,
    val unknown: Int,
    val walking: Int
)

data class BatteryStatus(
    val level: Int,
    val scale: Int,
    val capacity: Int,
    val isPresent: Boolean,
    val status: Int,
    val plugged: Int,
    val health: Int
)

/**
 * A location to send, in fixed point: degrees times 1,000,000, altitude, accuracy, bearing and speed in
 * hundredths, battery in tenths of a percent; zero where a value is absent.
 */
data class Location(
    val latitude: Int,
    val longitude: Int,
    val altitude: Int,
    val accuracy: UInt,
    val bearing: UShort,
    val speed: UShort,
    val batteryPercent: UShort,
    val batteryStatus: String,
    val isFromMockProvider: Boolean,
    val steps: UInt,
    val recordedAt: ZonedDateTime
)

data class Pedometer(val numberOfSteps: UInt, val timeDelta: UInt)

/** An activity to send: its kind ("walk", "run", "drive", "cycle", "stop" or "unknown"). */
data class Activity(val value: String, val pedometer: Pedometer?, val recordedAt: ZonedDateTime)
