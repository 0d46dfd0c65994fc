/*
 * Pairs a start trigger with an optional previous session state, null by default.
 */
package com.dranetec.sdk.service.health

internal data class StartEvent(
    val startTrigger: StartTrigger,
    val previousSessionState: PreviousSessionState? = null,
)
