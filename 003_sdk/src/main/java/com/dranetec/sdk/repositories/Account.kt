/*
 * Strips one layer of wrapping quotes from a key: "'abc'" gives abc, while an inner quote or empty
 * input gives an empty string.
 */
package com.dranetec.sdk.repositories

import java.util.regex.Matcher
import java.util.regex.Pattern

internal fun String.sanitizePk(): String {
    val sanitizePkPattern: Pattern = Pattern.compile("^'?\"?'?([^'\"]+)'?\"?'?$")
    val matcher: Matcher = sanitizePkPattern.matcher(this)
    return if (matcher.matches()) {
        matcher.group(1) ?: ""
    } else {
        ""
    }
}
