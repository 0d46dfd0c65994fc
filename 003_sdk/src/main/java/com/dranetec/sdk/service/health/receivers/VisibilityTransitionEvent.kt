package com.dranetec.sdk.service.health.receivers

/** Posted when the app moves to the foreground (true) or to the background (false). */
data class VisibilityTransitionEvent(val isInForeground: Boolean)
