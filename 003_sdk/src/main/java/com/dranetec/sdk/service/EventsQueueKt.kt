/*
 * Builds a one-line log summary of an event, choosing the format from its type string. Each branch
 * casts data to the class that the type names, so a type paired with other data throws.
 */
@file:JvmName("EventsQueueKt")

package com.dranetec.sdk.service

import com.dranetec.sdk.models.ActivityData
import com.dranetec.sdk.models.CoreSdkLocationData
import com.dranetec.sdk.models.Event
import com.dranetec.sdk.models.HealthData

fun Event.toShortString(): String {
    return when (type) {
        "activity" -> "$recordedAt activity: ${(data as ActivityData).activityType}"
        "health" -> "$recordedAt health: ${(data as HealthData).value} (${(data as HealthData).hint}, ${(data as HealthData).description})"
        "location" -> {
            val location = (data as CoreSdkLocationData).geoJsonLocation
            // Index 0 and 1 are printed as the position and index 2 as accuracy, so a list with
            // fewer than three entries throws.
            val coordinates = location.coordinates
            "$recordedAt location: (${coordinates[0].toDouble()}, ${coordinates[1].toDouble()} / accuracy: ${coordinates[2].toDouble()}, mocked: ${(data as CoreSdkLocationData).isFromMockProvider}"
        }
        else -> "unknown event type"
    }
}
