/*
 * Exposes getDefaultHandleAction as a Function1 object that passes each Action through and returns
 * its Result unchanged.
 */
package com.dranetec.sdk.android.runtime

import com.dranetec.sdk.android.Result
import com.dranetec.sdk.android.types.Action
import com.dranetec.sdk.android.types.AndroidError

internal class RuntimeApiSubscribeToLifecycleEvents1: Function1<Action, Result<Unit, AndroidError>> {
  override fun invoke(action: Action) = getDefaultHandleAction(action)
}
