/*
 * Reads an int manifest metadata value by key through an object usable as a (HTString) -> Result
 * function. A top-level wrapper serves direct calls.
 */
package com.dranetec.sdk.android.runtime

import com.dranetec.sdk.android.Result
import com.dranetec.sdk.android.api.getManifestMetadataValueInt
import com.dranetec.sdk.android.types.AndroidError
import com.dranetec.sdk.android.types.GetManifestMetadataValueResponse
import com.dranetec.sdk.android.types.HTInt
import com.dranetec.sdk.android.types.HTString

internal object GetManifestIntValue :
    (HTString) -> Result<GetManifestMetadataValueResponse<HTInt>, AndroidError> {
    override fun invoke(key: HTString): Result<GetManifestMetadataValueResponse<HTInt>, AndroidError> {
        return getManifestMetadataValueInt(key)
    }
}

/**
 * Invokes the same object, so any change to GetManifestIntValue also changes what this function
 * returns.
 */
internal fun getManifestMetadataValueIntImpl(key: HTString) = GetManifestIntValue(key)
