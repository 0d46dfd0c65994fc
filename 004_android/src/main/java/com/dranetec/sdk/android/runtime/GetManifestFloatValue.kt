/*
 * Reads a float manifest metadata value by key through an object usable as a (HTString) -> Result
 * function. A top-level wrapper serves direct calls.
 */
package com.dranetec.sdk.android.runtime

import com.dranetec.sdk.android.Result
import com.dranetec.sdk.android.api.getManifestMetadataValueFloat
import com.dranetec.sdk.android.types.AndroidError
import com.dranetec.sdk.android.types.GetManifestMetadataValueResponse
import com.dranetec.sdk.android.types.HTFloat
import com.dranetec.sdk.android.types.HTString

internal object GetManifestFloatValue :
    (HTString) -> Result<GetManifestMetadataValueResponse<HTFloat>, AndroidError> {
    override fun invoke(key: HTString): Result<GetManifestMetadataValueResponse<HTFloat>, AndroidError> {
        return getManifestMetadataValueFloat(key)
    }
}

/**
 * Invokes the same object, so any change to GetManifestFloatValue also changes what this function
 * returns.
 */
internal fun getManifestMetadataValueFloatImpl(key: HTString) = GetManifestFloatValue(key)
