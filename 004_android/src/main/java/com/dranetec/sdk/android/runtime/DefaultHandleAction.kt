/*
 * Singleton whose invoke passes an Action to getDefaultHandleAction, returning Unit or an
 * AndroidError.
 */
package com.dranetec.sdk.android.runtime

import com.dranetec.sdk.android.Result
import com.dranetec.sdk.android.types.Action
import com.dranetec.sdk.android.types.AndroidError

internal object DefaultHandleAction: (Action) -> Result<Unit, AndroidError> by ::getDefaultHandleAction
