/*
 * Exposes getShouldConfirmServiceStopState as a no-argument function value that returns the
 * current ShouldConfirmServiceStop state.
 */
package com.dranetec.sdk.android.api

import com.dranetec.sdk.android.service.ShouldConfirmServiceStop

internal object ShouldConfirmServiceStopGetter : () -> ShouldConfirmServiceStop {
    override fun invoke(): ShouldConfirmServiceStop {
        return getShouldConfirmServiceStopState()
    }
}
