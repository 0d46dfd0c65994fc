/*
 * Reports whether the GPS provider is enabled as a no-argument function object. It passes the api
 * call's Result, including any AndroidError, straight through.
 */
package com.dranetec.sdk.android.runtime

import com.dranetec.sdk.android.Result
import com.dranetec.sdk.android.api.isGPSProviderEnabled
import com.dranetec.sdk.android.types.AndroidError
import com.dranetec.sdk.android.types.HTBoolean

internal object IsGpsProviderEnabled : () -> Result<HTBoolean, AndroidError> {
    override fun invoke(): Result<HTBoolean, AndroidError> = isGPSProviderEnabled()
}
