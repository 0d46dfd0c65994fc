/*
 * Exposes getDefaultCreateExternalCallId as a Function0 object that calls it again on every invoke
 * and caches no id.
 */
package com.dranetec.sdk.android.runtime

import com.dranetec.sdk.android.types.ExternalCallId

internal class RuntimeApiUpdateAvailability2: Function0<ExternalCallId> {
  override fun invoke(): ExternalCallId = getDefaultCreateExternalCallId()
}
