/*
 * Exposes the ShouldConfirmServiceStop state as a no-argument function that calls
 * getShouldConfirmServiceStopState each time it is invoked.
 */
package com.dranetec.sdk.android.api

import com.dranetec.sdk.android.service.ShouldConfirmServiceStop

private object OnServiceDestroyShouldConfirmStopGetter : () -> ShouldConfirmServiceStop {
    override fun invoke(): ShouldConfirmServiceStop {
        return getShouldConfirmServiceStopState()
    }
}
