/*
 * Lists the three outcomes a device state sync can end in.
 */
package com.dranetec.sdk.service.sync

enum class DeviceStateSyncResult {
    SUCCESS,
    FAILURE,
    NO_CONNECTION
}
