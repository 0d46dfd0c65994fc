package com.dranetec.sdk.core

import com.dranetec.coresdk.android.model.Action

/**
 * Implementations may process actions after this call returns.
 */
internal interface SDKCore {
    //This method is used for inputting all actions to the core
    fun handleAction(action: Action)
}
