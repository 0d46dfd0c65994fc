/*
 * Declares a nullable hardware ID and two nullable Boolean flags for an implementation to supply.
 */
package com.dranetec.sdk.utils

interface OsApis {
    val hardwareId: String?
    val requestedBackgroundLocation: Boolean?
    val foregroundServiceTypeRemoved: Boolean?
}
