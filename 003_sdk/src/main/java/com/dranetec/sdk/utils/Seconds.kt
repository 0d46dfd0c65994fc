/*
 * Wraps a seconds count and precomputes it in milliseconds, so 5 becomes 5000.
 */
package com.dranetec.sdk.utils

data class Seconds(val value: Long) {
    constructor(value: Int) : this(value.toLong())

    val milliseconds = Milliseconds(value * 1000)
}
