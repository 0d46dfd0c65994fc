package com.dranetec.sdk.android.runtime

import com.dranetec.sdk.android.Result
import com.dranetec.sdk.android.types.Action
import com.dranetec.sdk.android.types.AndroidError

typealias HandleAction = (Action) -> Result<Unit, AndroidError>

/**
 * Default handler for every action, passing it to RuntimeApi.handleAction (the native runtime
 * unless something else is set there).
 */
fun getDefaultHandleAction(action: Action): Result<Unit, AndroidError> = RuntimeApi.handleAction(action)
