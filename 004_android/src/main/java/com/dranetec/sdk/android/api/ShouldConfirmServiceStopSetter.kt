/*
 * Exposes setShouldConfirmServiceStopState as a function value that stores the given
 * ShouldConfirmServiceStop state.
 */
package com.dranetec.sdk.android.api

import com.dranetec.sdk.android.service.ShouldConfirmServiceStop

internal object ShouldConfirmServiceStopSetter : (ShouldConfirmServiceStop) -> Unit {
    override fun invoke(state: ShouldConfirmServiceStop) {
        setShouldConfirmServiceStopState(state)
    }
}
