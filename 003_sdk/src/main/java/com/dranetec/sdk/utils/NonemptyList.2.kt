package com.dranetec.sdk.utils

/**
 * Same as fromList, so an empty receiver throws instead of returning null.
 */
fun <T> List<T>.asNonEmpty() = NonEmptyList.fromList(this)
