/*
 * Reads four legacy settings (device id, metadata JSON, name, publishable key) from the settings
 * table of an older SQLite database, closes it, and reports them to the runtime as a
 * GetPreRustSdkStateCompleted action. Each key is read on its own and a failed read becomes an
 * absent value, so a missing or unreadable key does not fail the call. The database source and
 * action handler are parameters so they can be replaced.
 */
package com.dranetec.sdk.android.runtime.migration

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import com.dranetec.sdk.android.Json
import com.dranetec.sdk.android.Result
import com.dranetec.sdk.android.Result.Failure
import com.dranetec.sdk.android.Result.Success
import com.dranetec.sdk.android.dependency.getApplicationContext
import com.dranetec.sdk.android.runtime.getDefaultHandleAction
import com.dranetec.sdk.android.runtime.toAndroidException
import com.dranetec.sdk.android.runtime.tryAsResult
import com.dranetec.sdk.android.toHtJson
import com.dranetec.sdk.android.types.Action
import com.dranetec.sdk.android.types.AndroidError
import com.dranetec.sdk.android.types.InternalCallId
import com.dranetec.sdk.android.types.PreRustSdkState
import com.dranetec.sdk.android.types.toHtMap
import com.dranetec.sdk.android.types.toHtOptional
import com.dranetec.sdk.android.types.toHtString

internal fun getPreRustDatabase(): Result<SQLiteDatabase, AndroidError> {
    return getPreRustDatabase(::getApplicationContext)
}

internal fun getPreRustDatabase(applicationContext: () -> Result<Context, AndroidError>): Result<SQLiteDatabase, AndroidError> {
    // A context Failure is returned unchanged; opening the readable database runs inside
    // tryAsResult.
    return applicationContext().flatMap { context ->
        tryAsResult {
            DatabaseHelper(context).readableDatabase
        }
    }
}

internal fun getPreRustSdkState(
    internalCallId: InternalCallId,
    legacyDatabase: () -> Result<SQLiteDatabase, AndroidError> = ::getPreRustDatabase,
    handleAction: (Action) -> Result<Unit, AndroidError> = ::getDefaultHandleAction
): Result<Unit, AndroidError> {
    return legacyDatabase().flatMap { database ->
        val lightDeviceId = getStringFromPreRustDatabase(database, KEY_DEVICE_ID)
        // A null value stays null; a present string is parsed as JSON.
        val metadata = getStringFromPreRustDatabase(database, KEY_METADATA).map { metadata ->
            metadata?.let { Json.fromString(it) }
        }
        val name = getStringFromPreRustDatabase(database, KEY_NAME)
        val publishableKey = getStringFromPreRustDatabase(database, KEY_PUBLISHABLE_KEY)

        // The close result is ignored, so a failing close does not stop the action from being
        // sent.
        tryAsResult {
            database.close()
        }

        // Failed reads and missing rows both end up as empty optionals; for example, with no
        // device_id row the first field is empty.
        val state = PreRustSdkState(
            lightDeviceId.toNullable()?.toHtString().toHtOptional(),
            metadata.toNullable()?.let { json ->
                json.fields.map { it.key.toHtString() to it.value.toHtJson() }.toMap().toHtMap()
            }.toHtOptional(),
            name.toNullable()?.toHtString().toHtOptional(),
            publishableKey.toNullable()?.toHtString().toHtOptional(),
        )
        // The whole call's result is whatever handleAction returns.
        handleAction(Action.GetPreRustSdkStateCompleted(internalCallId, state))
    }
}

internal fun getStringFromPreRustDatabase(
    mDb: SQLiteDatabase,
    key: String
): Result<String?, AndroidError> {
    return try {
        // Selects the VALUE column of rows whose KEY equals key, passed as a bound argument rather
        // than inlined into the SQL.
        val c = mDb.query(
            TABLE_NAME,
            arrayOf(VALUE),
            "$KEY = ?",
            arrayOf(key),
            null, null, null
        )

        // Only the first matching row is used; no rows gives Success(null).
        val result: String? = if (c.moveToFirst()) {
            c.getString(0)
        } else null

        c.close()

        Success(result)
    } catch (e: Exception) {
        Failure(AndroidError.Exception(e.toAndroidException()))
    }
}

/**
 * Drops the error, mapping any Failure to null.
 */
private fun <T> Result<T, AndroidError>.toNullable(): T? {
    return when (val result = this) {
        is Failure -> null
        is Success -> result.success
    }
}

/**
 * These names must match the table and columns of the existing database file.
 */
private const val TABLE_NAME = "Settings"
private const val KEY = "KEY"
private const val VALUE = "VALUE"
private const val KEY_PUBLISHABLE_KEY = "publishable_key"
private const val KEY_DEVICE_ID = "device_id"
private const val KEY_METADATA = "key_meta_data"
private const val KEY_NAME = "key_name"
