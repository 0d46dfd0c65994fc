/*
 * Typed key-value contract that callers read with a fallback default and write with a Boolean
 * result; deleting a batch of keys is the one suspending call.
 */
package com.dranetec.sdk.persistence

interface DataStore {
    fun getString(key: String, defValue: String?): String?

    fun getInt(key: String, defValue: Int): Int

    fun getLong(key: String, defValue: Long): Long

    fun getBoolean(key: String, defValue: Boolean): Boolean

    fun putString(key: String, value: String?): Boolean

    fun putInt(key: String, value: Int): Boolean

    fun putLong(key: String, value: Long): Boolean

    fun putBoolean(key: String, value: Boolean): Boolean

    suspend fun deleteValues(keys: Collection<String>)
}
