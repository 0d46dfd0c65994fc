/*
 * Wraps a core activity record as an Event stamped with its recordedAt time.
 */
package com.dranetec.sdk.events

import com.dranetec.coresdk.android.model.Activity

data class ActivityEvent(val activity: Activity) : Event(activity.recordedAt)
