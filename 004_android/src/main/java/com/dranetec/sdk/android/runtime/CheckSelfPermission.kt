/*
 * Singleton whose invoke forwards the permission String to checkSelfPermission, yielding an Int or
 * an AndroidError.
 */
package com.dranetec.sdk.android.runtime

import com.dranetec.sdk.android.Result
import com.dranetec.sdk.android.api.checkSelfPermission
import com.dranetec.sdk.android.types.AndroidError

internal object CheckSelfPermission: (String) -> Result<Int, AndroidError> by ::checkSelfPermission
