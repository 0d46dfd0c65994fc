/*
 * Exposes the DataStore contract by forwarding each call unchanged to a KeyValueStorage, mapping
 * the typed put methods onto its overloaded put. The private constructor means instances come only
 * from the companion factory, which wraps SQLite-backed storage.
 */
package com.dranetec.sdk.persistence

import android.content.Context

internal class DataStoreAdapter private constructor(private val coreSDKPreferences: KeyValueStorage) :
    DataStore {
    override fun getString(key: String, defValue: String?): String? {
        return coreSDKPreferences.getString(key, defValue)
    }

    override fun getInt(key: String, defValue: Int): Int {
        return coreSDKPreferences.getInt(key, defValue)
    }

    override fun getLong(key: String, defValue: Long): Long {
        return coreSDKPreferences.getLong(key, defValue)
    }

    override fun getBoolean(key: String, defValue: Boolean): Boolean {
        return coreSDKPreferences.getBoolean(key, defValue)
    }

    override fun putString(key: String, value: String?): Boolean {
        // The argument type picks the String? put overload; the Int, Long and Boolean calls below
        // each resolve to their matching overload in the same way.
        return coreSDKPreferences.put(key, value)
    }

    override fun putInt(key: String, value: Int): Boolean {
        return coreSDKPreferences.put(key, value)
    }

    override fun putLong(key: String, value: Long): Boolean {
        return coreSDKPreferences.put(key, value)
    }

    override fun putBoolean(key: String, value: Boolean): Boolean {
        return coreSDKPreferences.put(key, value)
    }

    override suspend fun deleteValues(keys: Collection<String>) {
        coreSDKPreferences.delete(keys)
    }

    companion object {
        /**
         * Each call builds a new storage object, which opens the database again.
         */
        fun getSqliteBasedDataStore(context: Context): DataStoreAdapter {
            return DataStoreAdapter(Sqlite3DataStorage(context))
        }
    }
}
