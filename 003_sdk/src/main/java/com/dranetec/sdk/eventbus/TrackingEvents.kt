package com.dranetec.sdk.eventbus

import com.dranetec.sdk.TrackingError

/** Posted (sticky where the error outlives its sender) for TrackingStateObserver to pass on. */
class TrackingErrorEvent(@JvmField val error: TrackingError)

/** Posted once the tracking service has started. */
class TrackingStartEvent

/** Posted once the tracking service has stopped. */
class TrackingStopEvent
