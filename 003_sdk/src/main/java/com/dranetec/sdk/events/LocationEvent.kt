/*
 * Wraps a core location fix as an Event stamped with that fix's recordedAt.
 */
package com.dranetec.sdk.events

import com.dranetec.coresdk.android.model.Location

data class LocationEvent(val location: Location) : Event(location.recordedAt)
