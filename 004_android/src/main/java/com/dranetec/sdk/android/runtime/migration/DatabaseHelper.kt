/*
 * Opens the settings database at version 2 without defining a schema; all three hooks are empty,
 * so an existing file opens as it is, and a newer file's downgrade does not throw as
 * SQLiteOpenHelper's default would.
 */
package com.dranetec.sdk.android.runtime.migration

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

internal class DatabaseHelper(private val mContext: Context) :
    SQLiteOpenHelper(mContext, DATABASE_NAME, null, DATABASE_VERSION) {

    override fun onCreate(db: SQLiteDatabase) {
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
    }

    override fun onDowngrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
    }

    companion object {
        private const val DATABASE_VERSION = 2
        private const val DATABASE_NAME = "dranetec-settings.db"
    }
}
