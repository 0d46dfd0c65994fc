/*
 * Wraps any UUID in HTUUID through an extension function so it can be serialized.
 */
@file:JvmName("HTUUIDKt")

package com.dranetec.sdk.android.types

import java.util.UUID

fun UUID.toHtUUID() = HTUUID(this)
