/*
 * Extension that wraps a ByteArray in an HTByteArray for encoding.
 */
@file:JvmName("HTByteArrayKt")

package com.dranetec.sdk.android.types

fun ByteArray.toHtByteArray(): HTByteArray {
    return HTByteArray(this)
}
