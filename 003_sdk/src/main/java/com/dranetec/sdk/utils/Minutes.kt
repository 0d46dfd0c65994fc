/*
 * Wraps a minute count as a Long, built from an Int or a Long.
 */
package com.dranetec.sdk.utils

data class Minutes(val value: Long) {
    constructor(value: Int) : this(value.toLong())
}
