/*
 * Exposes getDefaultCoroutineScope as a Function0 object that calls it on every invoke and caches
 * nothing.
 */
package com.dranetec.sdk.android.runtime

import kotlinx.coroutines.CoroutineScope

internal class RuntimeApiSubscribeToLifecycleEvents2: Function0<CoroutineScope> {
  override fun invoke() = getDefaultCoroutineScope()
}
