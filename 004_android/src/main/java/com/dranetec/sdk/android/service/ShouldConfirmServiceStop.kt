/*
 * Two-case answer to whether a service stop needs confirming: Yes holds the stop call's internal
 * id, No is a single shared object.
 */
package com.dranetec.sdk.android.service

import com.dranetec.sdk.android.types.AndroidShellStopForegroundServiceInternalCallId

internal sealed class ShouldConfirmServiceStop {
    internal data class Yes(val internalCallId: AndroidShellStopForegroundServiceInternalCallId): ShouldConfirmServiceStop()
    internal object No: ShouldConfirmServiceStop()
}
