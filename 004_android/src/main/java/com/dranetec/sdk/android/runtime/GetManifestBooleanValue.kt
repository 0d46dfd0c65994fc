/*
 * Reads a boolean manifest metadata value by key through an object usable as a (HTString) ->
 * Result function. A top-level wrapper serves direct calls.
 */
package com.dranetec.sdk.android.runtime

import com.dranetec.sdk.android.Result
import com.dranetec.sdk.android.api.getManifestMetadataValueBoolean
import com.dranetec.sdk.android.types.AndroidError
import com.dranetec.sdk.android.types.GetManifestMetadataValueResponse
import com.dranetec.sdk.android.types.HTBoolean
import com.dranetec.sdk.android.types.HTString

internal object GetManifestBooleanValue :
    (HTString) -> Result<GetManifestMetadataValueResponse<HTBoolean>, AndroidError> {
    override fun invoke(key: HTString): Result<GetManifestMetadataValueResponse<HTBoolean>, AndroidError> {
        return getManifestMetadataValueBoolean(key)
    }
}

/**
 * Invokes the same object, so any change to GetManifestBooleanValue also changes what this
 * function returns.
 */
internal fun getManifestMetadataValueBooleanImpl(key: HTString) = GetManifestBooleanValue(key)
