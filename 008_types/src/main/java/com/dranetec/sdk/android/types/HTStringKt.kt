/*
 * Extension function that wraps any String in an HTString so it can be serialized.
 */
@file:JvmName("HTStringKt")

package com.dranetec.sdk.android.types

fun String.toHtString(): HTString = HTString(this)
