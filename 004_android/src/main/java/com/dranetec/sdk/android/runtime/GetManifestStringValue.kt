/*
 * Reads a string manifest metadata value by key through an object usable as a (HTString) -> Result
 * function. A top-level wrapper serves direct calls.
 */
package com.dranetec.sdk.android.runtime

import com.dranetec.sdk.android.Result
import com.dranetec.sdk.android.api.getManifestMetadataValueString
import com.dranetec.sdk.android.types.AndroidError
import com.dranetec.sdk.android.types.GetManifestMetadataValueResponse
import com.dranetec.sdk.android.types.HTString

internal object GetManifestStringValue :
    (HTString) -> Result<GetManifestMetadataValueResponse<HTString>, AndroidError> {
    override fun invoke(key: HTString): Result<GetManifestMetadataValueResponse<HTString>, AndroidError> {
        return getManifestMetadataValueString(key)
    }
}

/**
 * Invokes the same object, so any change to GetManifestStringValue also changes what this function
 * returns.
 */
internal fun getManifestMetadataValueStringImpl(key: HTString) = GetManifestStringValue(key)
