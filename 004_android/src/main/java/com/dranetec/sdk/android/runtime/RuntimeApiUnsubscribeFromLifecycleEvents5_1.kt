/*
 * Serves as a no-argument callback that, on each invoke, reports
 * UnsubscribeFromLifecycleEventsCompleted to handleAction, carrying the effect's internal call id.
 */
package com.dranetec.sdk.android.runtime

import com.dranetec.sdk.android.Result
import com.dranetec.sdk.android.types.Action
import com.dranetec.sdk.android.types.AndroidError
import com.dranetec.sdk.android.types.Effect

internal class RuntimeApiUnsubscribeFromLifecycleEvents5_1(
  private val handleAction: Function1<Action, Result<Unit, AndroidError>>,
  private val effect: Effect.UnsubscribeFromLifecycleEvents
): Function0<Unit> {
  override fun invoke(): Unit {
    handleAction(Action.UnsubscribeFromLifecycleEventsCompleted(
      effect.androidShellUnsubscribeFromLifecycleInternalCallId
    ))
    // The Result of handleAction, including any AndroidError, is ignored.
    return Unit
  }
}
