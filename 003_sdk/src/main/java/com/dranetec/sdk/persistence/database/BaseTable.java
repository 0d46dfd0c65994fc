/*
 * Shared helpers for SQLite tables that create a table and count its rows. Each returns quietly on
 * a null database and logs any exception under the table name instead of throwing.
 */
package com.dranetec.sdk.persistence.database;

import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.dranetec.sdk.logger.HTLogger;

class BaseTable {

    static void onCreate(String TABLE_NAME, SQLiteDatabase database, String TABLE_CREATE_QUERY) {
        if (database == null) {
            return;
        }

        try {
            database.execSQL(TABLE_CREATE_QUERY);
        } catch (Exception ex) {
            HTLogger.e(TABLE_NAME, TABLE_NAME + ".onCreate: " + ex);
        }
    }

    long getTotalCount(String TABLE_NAME, SQLiteDatabase database) {
        long totalCount = 0;

        try {
            if (database == null) {
                return totalCount;
            }

            // A null selection counts every row; on failure the count stays 0, which looks the
            // same as an empty table.
            totalCount = DatabaseUtils.queryNumEntries(database, TABLE_NAME, null, null);
        } catch (Exception ex) {
            HTLogger.e(TABLE_NAME, TABLE_NAME + ".getTotalCount: " + ex);
        }

        return totalCount;
    }

}
