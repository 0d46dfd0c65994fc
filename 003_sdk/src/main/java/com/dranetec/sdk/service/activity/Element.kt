/*
 * Pairs an activity type with a priority. Ordering compares only priority, ascending, while
 * data-class equality also checks activityType.
 */
package com.dranetec.sdk.service.activity

import com.dranetec.sdk.models.ActivityType

internal data class Element(
    val activityType: ActivityType,
    private val priority: Int,
) : Comparable<Element> {

    override fun compareTo(other: Element): Int =
        priority.compareTo(other.priority)
}
