/*
 * Exposes getDefaultMainThreadCoroutineDispatcher as a Function0 object that calls it on every
 * invoke and caches nothing.
 */
package com.dranetec.sdk.android.runtime

import kotlinx.coroutines.CoroutineDispatcher

internal class RuntimeApiUnsubscribeFromLifecycleEvents3: Function0<CoroutineDispatcher> {
  override fun invoke() = getDefaultMainThreadCoroutineDispatcher()
}
