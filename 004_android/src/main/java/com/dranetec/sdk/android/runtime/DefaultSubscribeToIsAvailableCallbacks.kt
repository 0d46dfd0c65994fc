/*
 * Invoke returns the Boolean callbacks keyed by CallbackId from
 * getDefaultSubscribeToIsAvailableCallbacks, and fetching the map can fail.
 */
package com.dranetec.sdk.android.runtime

import com.dranetec.sdk.android.Result
import com.dranetec.sdk.android.types.AndroidError
import com.dranetec.sdk.android.types.CallbackId

internal object DefaultSubscribeToIsAvailableCallbacks: () -> Result<
        Map<CallbackId, (Boolean) -> Unit>,
        AndroidError> by ::getDefaultSubscribeToIsAvailableCallbacks
