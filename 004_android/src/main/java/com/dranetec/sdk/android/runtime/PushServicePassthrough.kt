/*
 * Identity function object that returns the given PushService reference with no wrapping.
 */
package com.dranetec.sdk.android.runtime

import com.dranetec.sdk.android.push.PushService

internal object PushServicePassthrough : (PushService) -> PushService {
    override fun invoke(pushServicePlugin: PushService) = pushServicePlugin
}
