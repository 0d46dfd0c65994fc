/*
 * Builds a suspend block that subscribes to lifecycle events and forwards each event to
 * handleAction as OnLifecycleEvent. The second callback reports
 * SubscribeToLifecycleEventsCompleted with the effect's internal call id.
 */
package com.dranetec.sdk.android.runtime

import com.dranetec.sdk.android.Result
import com.dranetec.sdk.android.types.Action
import com.dranetec.sdk.android.types.AndroidError
import com.dranetec.sdk.android.types.Effect
import com.dranetec.sdk.android.types.LifecycleEvent
import kotlinx.coroutines.CoroutineScope

internal fun RuntimeApiSubscribeToLifecycleEvents5_1(
  subscribeToLifecycle: Function2<Function1<LifecycleEvent, Unit>, Function0<Unit>, Unit>,
  handleAction: Function1<Action, Result<Unit, AndroidError>>,
  effect: Effect.SubscribeToLifecycleEvents
): suspend CoroutineScope.() -> Unit = {
  subscribeToLifecycle(
    { event ->
      handleAction(Action.OnLifecycleEvent(
        event
      ))
      // The Result from handleAction is discarded, and Unit matches the handler's declared return
      // type.
      Unit
    },
    {
      handleAction(Action.SubscribeToLifecycleEventsCompleted(
        effect.androidShellSubscribeToLifecycleInternalCallId
      ))
      // Any error from the completion action is also dropped here.
      Unit
    }
  )
}
