/*
 * Converts seconds to milliseconds, e.g. 30 seconds gives 30000.
 */
package com.dranetec.sdk.service

import java.util.concurrent.TimeUnit

internal fun secToMillis(seconds: Long): Long = TimeUnit.SECONDS.toMillis(seconds)
