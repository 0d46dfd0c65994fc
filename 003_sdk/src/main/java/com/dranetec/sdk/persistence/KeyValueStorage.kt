/*
 * Storage-side key-value contract: typed getters take a fallback, one put per value type returns a
 * Boolean, and delete removes a batch of keys while suspending.
 */
package com.dranetec.sdk.persistence

interface KeyValueStorage {
    fun getString(key: String, defaultValue: String?): String?

    fun getInt(key: String, defValue: Int): Int

    fun getLong(key: String, defValue: Long): Long

    fun getBoolean(key: String, defValue: Boolean): Boolean

    fun put(key: String, value: String?): Boolean

    fun put(key: String, value: Int): Boolean

    fun put(key: String, value: Long): Boolean

    fun put(key: String, value: Boolean): Boolean

    suspend fun delete(keys: Collection<String>)
}
