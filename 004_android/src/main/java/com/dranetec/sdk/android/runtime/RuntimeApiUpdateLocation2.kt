/*
 * Exposes a no-argument function object that returns getDefaultCreateExternalCallId()'s result.
 */
package com.dranetec.sdk.android.runtime

import com.dranetec.sdk.android.types.ExternalCallId

internal object RuntimeApiUpdateLocation2 : () -> ExternalCallId {
    override fun invoke(): ExternalCallId =
        getDefaultCreateExternalCallId()
}
