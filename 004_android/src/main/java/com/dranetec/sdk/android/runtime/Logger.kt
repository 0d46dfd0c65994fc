/*
 * Exposes one RuntimeLogger, created at load and returned to every caller.
 */
package com.dranetec.sdk.android.runtime

import com.dranetec.sdk.android.logging.Logger
import com.dranetec.sdk.android.logging.RuntimeLogger

@JvmField
internal val defaultLogger: Logger = RuntimeLogger()

fun getDefaultLogger(): Logger = defaultLogger
