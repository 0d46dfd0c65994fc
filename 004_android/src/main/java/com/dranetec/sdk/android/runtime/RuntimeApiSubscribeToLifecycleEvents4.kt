/*
 * Wraps subscribeToLifecycle as a two-argument function object that forwards the per-event handler
 * and the completion callback in that order.
 */
package com.dranetec.sdk.android.runtime

import com.dranetec.sdk.android.api.subscribeToLifecycle
import com.dranetec.sdk.android.types.LifecycleEvent

internal class RuntimeApiSubscribeToLifecycleEvents4 : Function2<Function1<LifecycleEvent, Unit>, Function0<Unit>, Unit> {
  override fun invoke(handler: Function1<LifecycleEvent, Unit>, callback: Function0<Unit>) {
    subscribeToLifecycle(handler, callback)
  }
}
