/*
 * Converts the sealed Event hierarchy into models.Event records. Each branch builds a record from
 * an id from the injected adapter's generateUuid, the ISO form of recordedAt, a category string
 * and a payload. The category is health, activity or location. Outage and resumption events become
 * HealthData kind/detail pairs, and activities become ActivityData with optional step data.
 * Locations are converted by toCoreSdkLocationData.
 */
package com.dranetec.sdk.events

import com.dranetec.sdk.models.ActivityData
import com.dranetec.sdk.models.HealthData
import com.dranetec.sdk.models.StepsData
import com.dranetec.sdk.models.toCoreSdkLocationData
import com.dranetec.sdk.utils.StaticUtilsAdapter
import com.dranetec.sdk.utils.toIso

internal class LegacyEventsMapper(private val staticUtilsAdapter: StaticUtilsAdapter) {

    fun map(event: Event): com.dranetec.sdk.models.Event {
        // Exhaustive over the sealed hierarchy with no else branch, so adding an Event subclass
        // stops compilation here until a mapping is added.
        return when (event) {
            is LocationUnavailableOutage -> com.dranetec.sdk.models.Event(
                staticUtilsAdapter.generateUuid(),
                event.recordedAt.toIso(),
                "health",
                HealthData(
                    "outage.software",
                    "location.unavailable"
                )
            )
            is LocationMockedOutage -> com.dranetec.sdk.models.Event(
                staticUtilsAdapter.generateUuid(),
                event.recordedAt.toIso(),
                "health",
                HealthData(
                    "outage.software",
                    "location.mocked"
                )
            )
            is LocationUnavailableResumption -> com.dranetec.sdk.models.Event(
                staticUtilsAdapter.generateUuid(),
                event.recordedAt.toIso(),
                "health",
                HealthData(
                    "resumption.software",
                    "location.available"
                )
            )
            is ActivityEvent -> com.dranetec.sdk.models.Event(
                staticUtilsAdapter.generateUuid(),
                event.recordedAt.toIso(),
                "activity",
                ActivityData(
                    event.activity.value,
                    event.activity.pedometer?.let {
                        // Only built when the activity has pedometer data; otherwise ActivityData
                        // receives null for its steps.
                        StepsData(
                            it.numberOfSteps.toLong(),
                            it.timeDelta.toLong()
                        )
                    }
                )
            )
            is LocationEvent -> com.dranetec.sdk.models.Event(
                staticUtilsAdapter.generateUuid(),
                event.recordedAt.toIso(),
                "location",
                event.location.toCoreSdkLocationData()
            )
        }
    }
}
