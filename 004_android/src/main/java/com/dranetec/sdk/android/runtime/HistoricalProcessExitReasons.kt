/*
 * Each invoke runs a lambda that calls getHistoricalProcessExitReasons; the ApplicationExitInfo
 * success value may be null, and failures come back as AndroidError.
 */
package com.dranetec.sdk.android.runtime

import com.dranetec.sdk.android.Result
import com.dranetec.sdk.android.api.getHistoricalProcessExitReasons
import com.dranetec.sdk.android.types.AndroidError
import com.dranetec.sdk.android.types.ApplicationExitInfo

internal object HistoricalProcessExitReasons: () -> Result<ApplicationExitInfo?, AndroidError> by { getHistoricalProcessExitReasons() }
