/*
 * Reads an OS sensor value once, or streams it until unsubscribed.
 */
package com.dranetec.sdk.service

internal interface OsSensor<T> {

    suspend fun get(): T?

    fun subscribe(interval: Int, block: (T) -> Unit)

    fun unsubscribe()

}
