/*
 * Holds an exit reason with an optional timestamp and description.
 */
package com.dranetec.sdk.service.health

internal data class ExitParams(
    val timestamp: Long?,
    val reason: String,
    val description: String?,
)
