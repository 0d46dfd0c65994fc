package com.dranetec.sdk.android.runtime

import com.dranetec.sdk.android.DraneTec
import com.dranetec.sdk.android.Result
import com.dranetec.sdk.android.types.AndroidError
import com.dranetec.sdk.android.types.CallbackId

/**
 * Callbacks get either a DraneTec.Location or a LocationError, while fetching the map itself may
 * yield AndroidError.
 */
internal object DefaultSubscribeToLocationCallbacks: () -> Result<
        Map<CallbackId, (Result<DraneTec.Location, DraneTec.LocationError>) -> Unit>,
        AndroidError> by ::getDefaultSubscribeToLocationCallbacks
