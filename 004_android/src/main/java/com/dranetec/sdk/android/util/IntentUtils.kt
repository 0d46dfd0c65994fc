/*
 * Lets callers tell a missing extra apart from a stored value by returning null when the key is
 * absent.
 */
package com.dranetec.sdk.android.util

import android.content.Intent

internal fun Intent.getIntExtraNullable(name: String): Int? {
    return if (hasExtra(name)) getIntExtra(name, Integer.MIN_VALUE) else null
}

internal fun Intent.getBooleanExtraNullable(name: String): Boolean? {
    return if (hasExtra(name)) getBooleanExtra(name, false) else null
}
