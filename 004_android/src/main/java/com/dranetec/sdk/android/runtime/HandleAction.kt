package com.dranetec.sdk.android.runtime

import com.dranetec.sdk.android.Result
import com.dranetec.sdk.android.runtime.native_.NativeRuntimeApi
import com.dranetec.sdk.android.types.Action
import com.dranetec.sdk.android.types.AndroidError

/**
 * Default handler for every action, passing it to the native runtime.
 */
fun getDefaultHandleAction(action: Action): Result<Unit, AndroidError> = NativeRuntimeApi.handleAction(action)
