/*
 * Maps Kotlin's Unit to the zero-byte HTUnit value through an extension function.
 */
@file:JvmName("HTUnitKt")

package com.dranetec.sdk.android.types

fun Unit.toHtUnit() = HTUnit
