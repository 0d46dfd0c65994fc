/*
 * Holds a list that has at least one element by construction: first, followed by rest.
 */
package com.dranetec.sdk.utils

class NonEmptyList<out T>(first: T, rest: List<T> = emptyList()) {
    val elements: List<T> = mutableListOf(first).apply { addAll(rest) }

    override fun toString(): String {
        return elements.toString()
    }

    companion object {
        /**
         * An empty list throws IndexOutOfBoundsException at list[0]; [a, b, c] gives first a and
         * rest [b, c].
         */
        fun <T> fromList(list: List<T>): NonEmptyList<T> =
                NonEmptyList(list[0], list.subList(1, list.size))
    }
}

fun <T> List<T>.asNonEmpty() = NonEmptyList.fromList(this)
