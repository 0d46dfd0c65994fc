/*
 * Adapts setShouldConfirmServiceStopState into a one-argument function that stores the
 * ShouldConfirmServiceStop value it is handed.
 */
package com.dranetec.sdk.android.api

import com.dranetec.sdk.android.service.ShouldConfirmServiceStop

private object OnServiceDestroyShouldConfirmStopSetter : (ShouldConfirmServiceStop) -> Unit {
    override fun invoke(state: ShouldConfirmServiceStop) {
        setShouldConfirmServiceStopState(state)
    }
}
