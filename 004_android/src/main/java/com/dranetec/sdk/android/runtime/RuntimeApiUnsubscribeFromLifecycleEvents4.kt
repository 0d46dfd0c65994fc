/*
 * Wraps unsubscribeFromLifecycle as a Function1 object that forwards the given callback and
 * returns Unit.
 */
package com.dranetec.sdk.android.runtime

import com.dranetec.sdk.android.api.unsubscribeFromLifecycle

internal class RuntimeApiUnsubscribeFromLifecycleEvents4: Function1<Function0<Unit>, Unit> {
  override fun invoke(callback: Function0<Unit>): Unit = unsubscribeFromLifecycle(callback)
}
