package com.dranetec.sdk.persistence

import android.content.ContentValues
import android.content.Context
import android.database.DatabaseUtils
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteException
import android.database.sqlite.SQLiteOpenHelper
import android.provider.BaseColumns

import androidx.annotation.GuardedBy
import androidx.annotation.VisibleForTesting

import com.dranetec.sdk.logger.HTLogger

import java.util.Date
import java.util.Locale

import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Data-storage, implemented as simple KV storage
 * specify that all shared preferences are stored in the same TABLE.
 * Implemented as SQLITE3 DB with TABLE
 * (id INTEGER,
 * KEY TEXT NOT NULL,
 * VALUE TEXT,
 * MODULE TEXT,
 * CREATED INTEGER,
 * UPDATED INTEGER,
 * MIGRATED_KEY TEXT,
 * UNIQUE (MODULE, KEY))
 *
 * @param context is a not null object
 */
internal class Sqlite3DataStorage(context: Context) : KeyValueStorage {
    /**
     * Writes and deletes run under databaseLock. getString reads without taking it.
     */
    @GuardedBy("databaseLock")
    private val mDb: SQLiteDatabase

    private val databaseLock = Mutex()

    init {
        // On first open, getting the writable database runs onCreate, which creates the table, and
        // then onOpen, which copies any old rows before this constructor returns.
        mDb = DatabaseHelper(context).writableDatabase
    }

    /**
     * Read string value for key.
     * If there is no such value, or key is absent, default value is returned
     *
     * @param key          preferences key
     * @param defaultValue default value string
     * @return String value for key
     */
    override fun getString(key: String, defaultValue: String?): String? {
        HTLogger.v(
            TAG,
            "getString: for key $key, default $defaultValue"
        )
        // Matches on KEY alone. If several modules stored the same key, the first row returned
        // wins.
        val selection = "$KEY = ?"
        val columns = arrayOf(VALUE)
        val params = arrayOf(key)
        val cursor = mDb.query(TABLE_NAME, columns, selection, params, null, null, null)
        var result = defaultValue
        // If cursor contains more than one value, take first one
        if (cursor.moveToFirst()) {
            result = cursor.getString(0)
        }
        cursor.close()

        HTLogger.v(TAG, "getString result $result")
        // A row whose VALUE is NULL also reads as defaultValue, so storing null cannot be told
        // apart from never storing.
        if (result == null) {
            result = defaultValue
        }
        return result
    }

    /**
     * Reads int value for key
     *
     * @param key          preferences key
     * @param defValue     default value
     * @return Integer value for key
     */
    override fun getInt(key: String, defValue: Int): Int {
        HTLogger.v(
            TAG,
            String.format(
                Locale.ENGLISH,
                "getInt: for key %s, default value %d",
                key,
                defValue
            )
        )
        // NOT_EXIST is used as a sentinel for a missing key. A stored value that is literally "not
        // exist" therefore also returns defValue.
        val result = getString(
            key,
            NOT_EXIST
        ) ?: NOT_EXIST
        if (result == NOT_EXIST) {
            return defValue
        }
        return try {
            // Text that is not a whole number, or is out of Int range such as "3000000000", is
            // logged and gives defValue.
            result.toInt()
        } catch (e: NumberFormatException) {
            HTLogger.w(
                TAG,
                "Can't parse int for key $key. Got error: ${e.message}"
            )
            defValue
        }
    }

    /**
     * Reads long value for key
     *
     * @param key          preferences key
     * @param defValue     default value
     * @return Long value for key
     */
    override fun getLong(key: String, defValue: Long): Long {
        HTLogger.v(
            TAG,
            String.format(
                Locale.ENGLISH,
                "getLong: for key %s, default value %d",
                key,
                defValue
            )
        )
        val result = getString(
            key,
            NOT_EXIST
        ) ?: NOT_EXIST
        if (result == NOT_EXIST) {
            return defValue
        }
        return try {
            // Text that is not a whole number, or is out of Long range, is logged and gives
            // defValue.
            result.toLong()
        } catch (e: NumberFormatException) {
            HTLogger.w(
                TAG,
                "Can't parse long for key $key. Got error: ${e.message}"
            )
            defValue
        }
    }

    /**
     * Reads boolean for given key.
     * If there is no such value, or key is absent, default value is returned
     *
     * @param key          key
     * @param defValue     default Value
     * @return Boolean value for key
     */
    override fun getBoolean(key: String, defValue: Boolean): Boolean {
        HTLogger.v(
            TAG,
            String.format(
                Locale.ENGLISH,
                "getBoolean: for key %s, default value %s",
                key,
                defValue
            )
        )
        // getString replaces a missing or NULL value with the default, so result here is either
        // the sentinel or stored text.
        val result = getString(
            key,
            NOT_EXIST
        )
        if (result == NOT_EXIST) {
            return defValue
        }
        return try {
            // Only "true", in any letter case, gives true. Any other stored text gives false, not
            // defValue.
            result.toBoolean()
        } catch (e: NumberFormatException) {
            HTLogger.w(
                TAG,
                "Can't parse boolean for key $key. Got error: ${e.message}"
            )
            defValue
        }
    }

    /**
     * Write value for key
     * If value is not unique, it should update value for key
     *
     * @param key   preferences key
     * @param value new preferences value
     * @return true if the value was set, false on database errors
     */
    override fun put(key: String, value: String?): Boolean {
        HTLogger.v(
            TAG,
            "put value $value, for key $key"
        )
        // Holds KEY, VALUE, MODULE and UPDATED. CREATED is added only when a new row is inserted.
        val contentValues = ContentValues(5)
        val date = Date()
        contentValues.put(
            KEY,
            key
        )
        contentValues.put(
            VALUE,
            value
        )
        contentValues.put(
            MODULE,
            MODULE_NAME
        )
        contentValues.put(
            UPDATED,
            date.time
        )
        // Scoped to MODULE_NAME and key, which matches the UNIQUE (MODULE, KEY) constraint, so at
        // most one row can match.
        val selection =
            MODULE + " = ? AND " + KEY + " = ?"
        val selectionArgs = arrayOf(
            contentValues.getAsString(MODULE),
            contentValues.getAsString(KEY)
        )

        // If we have preference in db, we need update it
        synchronized(databaseLock) {
            val existingRecords = DatabaseUtils.queryNumEntries(
                mDb, TABLE_NAME, selection, selectionArgs
            )
            // CREATED is set only here, so updates keep the original creation time.
            if (existingRecords == 0L) {
                contentValues.put(
                    CREATED,
                    date.time
                )

                val id: Long = mDb.insert(
                    TABLE_NAME,
                    null,
                    contentValues
                )
                // SQLiteDatabase.insert returns -1 on error. Row ids here start at 1, so any positive
                // id means the row was written.
                return id > 0L
            } else {
                // Update the preference
                // The affected-row count from update is not checked. This branch always returns
                // true.
                mDb.update(
                    TABLE_NAME,
                    contentValues,
                    selection,
                    selectionArgs
                )
                return true
            }
        }
    }

    /**
     * Writes int value for key
     *
     * @param key   preferences key
     * @param value new int value
     * @return true if the value was set, false on database errors
     */
    override fun put(key: String, value: Int): Boolean {
        HTLogger.v(
            TAG,
            "put int $value for key $key"
        )
        // Stored as decimal text, for example 42 becomes "42", which getInt parses back.
        return put(key, value.toString())
    }

    /**
     * Writes long value for key
     *
     * @param key   preferences key
     * @param value new long value
     * @return true if the value was set, false on database errors
     */
    override fun put(key: String, value: Long): Boolean {
        HTLogger.v(
            TAG,
            "put long $value for key $key"
        )
        return put(key, value.toString())
    }

    /**
     * Writes boolean value for given key.
     *
     * @param key   preferences key
     * @param value boolean
     * @return true if the value was set, false on database errors
     */
    override fun put(key: String, value: Boolean): Boolean {
        HTLogger.v(
            TAG,
            "put boolean $value for key $key"
        )
        // Stored as "true" or "false", which getBoolean reads back.
        return put(key, value.toString())
    }

    override suspend fun delete(keys: Collection<String>) {
        HTLogger.v(
            TAG,
            "Deleting entries: $keys"
        )

        databaseLock.withLock {
            // Builds one placeholder per key, for example three keys give "KEY IN (?, ?, ?)". Rows
            // match by key in any module.
            val nonNullKeys = keys.filterNotNull()
            synchronized(databaseLock) {
                mDb.delete(
                    TABLE_NAME,
                    "$KEY IN (" + nonNullKeys.joinToString(", ") { "?" } + ')',
                    nonNullKeys.toTypedArray()
                )
            }
            HTLogger.v(
                TAG,
                "Table $TABLE_NAME was deleted"
            )
        }
    }

    /**
     * Currently, all shared preferences for one client unique
     * in one TABLE.
     * Changes for database version mark as SQL script in [DatabaseHelper].
     */
    private class DatabaseHelper(private val mContext: Context) :
        SQLiteOpenHelper(
            mContext,
            DATABASE_NAME,
            null,
            DEFAULT_STORAGE_VERSION
        ) {
        /**
         * Runs only when the database file does not exist yet. The table must exist before
         * migration, because the INSERT copies rows into it.
         */
        override fun onCreate(db: SQLiteDatabase) {
            HTLogger.v(
                TAG,
                "onCreate ${db.path}"
            )
            createSettingsTable(db)
            mMigrationPending = true
        }

        private var mMigrationPending = false

        override fun onOpen(db: SQLiteDatabase) {
            super.onOpen(db)
            if (mMigrationPending) {
                mMigrationPending = false
                migrateFromOldDatabase(db)
            }
        }

        /**
         * Clean up existing datastore if there was downgrade to previous version
         * Database should be empty, because could be written after upgrade
         *
         * @param db database
         * @param oldVersion old version
         * @param newVersion new version
         */
        override fun onDowngrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
            // Removes every row but keeps the table, so later reads return defaults until values
            // are written again.
            db.delete(TABLE_NAME, null, null)
        }

        private fun migrateFromOldDatabase(db: SQLiteDatabase) {
            try {
                val queryAttachDatabase =
                    "ATTACH database '" + mContext.getDatabasePath(
                        OLD_DATABASE_NAME
                    ) + "' as old"
                // Copies columns by position, so this list must stay in the same order as the
                // CREATE TABLE columns. Only rows of MODULE_NAME are copied.
                val migrateDataFromTray = ("INSERT INTO " + TABLE_NAME
                        + " SELECT " + BaseColumns._ID + ", " + KEY + ", " + VALUE + ", "
                        + MODULE + ", " + CREATED + ", " + UPDATED + ", " + MIGRATED_KEY
                        + " FROM old." + OLD_TABLE_NAME + " WHERE " + MODULE + " = '"
                        + MODULE_NAME + "';")

                // The old database must be attached before the INSERT can refer to "old.".
                db.execSQL(queryAttachDatabase)
                db.execSQL(migrateDataFromTray)
            } catch (e: SQLiteException) {
                HTLogger.v(
                    TAG,
                    "No previous db versions found. Skipping migration"
                )
            } catch (e: NullPointerException) {
                HTLogger.v(
                    TAG,
                    "No previous db versions found. Skipping migration"
                )
            } catch (e: IllegalStateException) {
                HTLogger.v(
                    TAG,
                    "No previous db versions found. Skipping migration"
                )
            }
        }

        /**
         * Call create settings table query execution.
         *
         * @param db database
         */
        private fun createSettingsTable(db: SQLiteDatabase) {
            /**
             * Query for creation of the table.
             * Primary key is for fast access to records by _id.
             * UNIQUE by Module and Key
             */
            val QUERY_CREATE_TABLE: String = ("CREATE TABLE "
                    + TABLE_NAME
                    + " ( "
                    + BaseColumns._ID
                    + " INTEGER PRIMARY KEY, "
                    + KEY
                    + " TEXT NOT NULL, "
                    + VALUE
                    + " TEXT, "
                    + MODULE
                    + " TEXT, "
                    + CREATED
                    + " INT DEFAULT 0, "
                    + UPDATED
                    + " INT DEFAULT 0, "
                    + MIGRATED_KEY
                    + " TEXT, "
                    + "UNIQUE ("
                    + MODULE
                    + ", "
                    + KEY
                    + ")"
                    + ");")
            // The UNIQUE (MODULE, KEY) constraint is what put relies on to choose between update
            // and insert.
            db.execSQL(QUERY_CREATE_TABLE)
        }

        /**
         * No schema changes are made, so tables from older versions are left as they are.
         */
        override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
            HTLogger.v(
                TAG,
                "onUpgrade: from $oldVersion, to $newVersion"
            )
        }
    }

    companion object {
        @VisibleForTesting
        val DATABASE_NAME: String = "dranetec-settings.db"

        private const val TAG: String = "SqliteDataStorage"
        /**
         * Raising this number calls onUpgrade, which only logs. Lowering it calls onDowngrade,
         * which deletes all rows.
         */
        private const val DEFAULT_STORAGE_VERSION: Int = 2
        private const val TABLE_NAME: String = "Settings"
        private const val OLD_TABLE_NAME: String = "TrayPreferences"
        private const val OLD_DATABASE_NAME: String = "tray.db"

        /**
         * User key
         */
        private const val KEY: String = "KEY"

        /**
         * Preferences value
         */
        private const val VALUE: String = "VALUE"

        /**
         * Module, that initiated write of the key-value
         */
        private const val MODULE: String = "MODULE"

        /**
         * Date of update in milliseconds
         */
        private const val UPDATED: String = "UPDATED"

        /**
         * Date of creation in milliseconds
         */
        private const val CREATED: String = "CREATED"

        /**
         * Every row put writes uses this module, and migration copies only rows carrying it.
         */
        private const val MODULE_NAME: String = "com.dranetec.core.sdk"

        /**
         * Sentinel default passed to getString to detect a missing key.
         */
        private const val NOT_EXIST: String = "not exist"

        private const val MIGRATED_KEY: String = "MIGRATED_KEY"
    }
}
