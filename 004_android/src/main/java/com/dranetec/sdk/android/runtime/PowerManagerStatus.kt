/*
 * Singleton taking no arguments whose invoke forwards to getPowerManagerStatus, returning an
 * AndroidPowerManagerStatus or an AndroidError.
 */
package com.dranetec.sdk.android.runtime

import com.dranetec.sdk.android.Result
import com.dranetec.sdk.android.api.getPowerManagerStatus
import com.dranetec.sdk.android.types.AndroidError
import com.dranetec.sdk.android.types.AndroidPowerManagerStatus

internal object PowerManagerStatus: () -> Result<AndroidPowerManagerStatus, AndroidError> by ::getPowerManagerStatus
