/*
 * Stores Geotag objects as rows of custom_events and reads them back. The data map and both
 * locations are kept as JSON text written by Injector.gson. getEvents reads up to a limit of rows,
 * ordered by recorded_at, and returns the geotags together with their row ids. A caller can then
 * pass those ids to deleteEvents once the rows are handled. The schema, and the ALTER used when
 * upgrading from version 6, live in the companion object, which DBHelper uses during creation and
 * migration.
 */
package com.dranetec.sdk.persistence.database

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteQueryBuilder
import android.util.Pair
import com.google.gson.reflect.TypeToken
import com.dranetec.sdk.logger.HTLogger
import com.dranetec.sdk.models.GeoJSONLocation
import com.dranetec.sdk.models.Geotag
import com.dranetec.sdk.utils.Injector
import java.lang.reflect.Type

internal class GeotagTable : BaseTable() {
    /**
     * Insert errors are logged and swallowed, so the caller cannot tell whether the row was
     * stored.
     */
    fun addEvent(db: SQLiteDatabase, event: Geotag) {
        val cv = ContentValues().apply {
            put(COLUMN_RECORDED_AT, event.mRecordedAt)
            put(COLUMN_DATA, Injector.gson.toJson(event.mData))
            put(COLUMN_EVENT_ID, event.mId)
            // A null location is stored as SQL NULL, which getLocation later turns back into null.
            put(COLUMN_EXPECTED_LOCATION, event.mExpectedlocation?.let { Injector.gson.toJson(it) })
            put(COLUMN_DEVICE_LOCATION, event.mDeviceLocation?.let { Injector.gson.toJson(it) })
            put(COLUMN_DEVIATION, event.mDeviation)
            put(COLUMN_OUTAGE_REASON, event.mOutageReason)
            put(COLUMN_ACCURACY, event.accuracy)
        }
        HTLogger.d(TAG, "Adding geotag data to table $cv")
        try {
            db.insert(TABLE_NAME, null, cv)
        } catch (e: Exception) {
            HTLogger.e(TAG, "custom_events.addEvent: " + e.message)
        }
    }

    fun getEvents(db: SQLiteDatabase, limit: Int?): Pair<List<Geotag>, List<Int>> {
        // Kept as a string because SQLiteQueryBuilder takes its limit as text; a null limit
        // becomes "5000".
        val max = limit?.toString() ?: REQUEST_QUERY_LIMIT
        val queryBuilder = SQLiteQueryBuilder()
        queryBuilder.tables = TABLE_NAME

        // The order here fixes the indexes read below: 0 id, 1 data, 2 recorded_at, 3
        // expected_location, 4 event_id, 5 device_location, 6 deviation, 7 outage_reason, 8
        // accuracy.
        val projection = arrayOf(
            "$TABLE_NAME.$COLUMN_ID",
            COLUMN_DATA, COLUMN_RECORDED_AT,
            COLUMN_EXPECTED_LOCATION, COLUMN_EVENT_ID,
            COLUMN_DEVICE_LOCATION, COLUMN_DEVIATION,
            COLUMN_OUTAGE_REASON, COLUMN_ACCURACY
        )

        // ordered by recording time
        val cursor = queryBuilder.query(
            db,
            projection,
            null,
            null,
            null,
            null,
            "$TABLE_NAME.$COLUMN_RECORDED_AT",
            max
        )
        // With no order keyword, SQL sorts ascending, so the oldest recorded_at rows come first. A
        // null or closed cursor yields two empty lists.
        if (cursor != null && !cursor.isClosed) {
            val serializedEvents: MutableList<Geotag> = ArrayList()
            val ids: MutableList<Int> = ArrayList()
            // If a row throws partway through, the rows already read are still returned, and the
            // cursor is closed either way.
            try {
                if (cursor.moveToFirst()) {
                    do {
                        if (cursor.isClosed) {
                            break
                        }
                        // The integer primary key is read as text and parsed; it becomes both the
                        // Geotag id and the matching entry in ids.
                        val id = cursor.getString(0).toInt()
                        var data: Map<String?, Any?>? = null
                        try {
                            // Unreadable data JSON does not drop the row; it falls back to an
                            // empty map below.
                            data = Injector.gson.fromJson(cursor.getString(1), OBJECT_TYPE)
                        } catch (e: Throwable) {
                            HTLogger.w(TAG, "Can't deserialize data string due to error", e)
                        }
                        if (data == null) {
                            data = emptyMap()
                        }
                        val recordedAt = cursor.getString(2)
                        val expectedLocation = getLocation(cursor, 3)
                        val eventId = cursor.getString(4)
                        val deviceLocation = getLocation(cursor, 5)
                        val deviation = getDeviation(cursor)
                        val outageReason = cursor.getString(7)
                        val accuracy = cursor.getInt(8)
                        val serializedEvent = Geotag(
                            data, recordedAt, eventId, id, expectedLocation, deviceLocation,
                            deviation, outageReason, accuracy
                        )
                        serializedEvents.add(serializedEvent)
                        // ids stays parallel to serializedEvents, so index i of both lists
                        // describes the same row.
                        ids.add(id)
                    } while (cursor.moveToNext())
                }
            } catch (e: Exception) {
                HTLogger.e(TAG, "custom_events.getLastEvent: " + e.message)
            } finally {
                //always close the cursor after using it
                cursor.close()
            }
            return Pair.create<List<Geotag>, List<Int>>(serializedEvents, ids)
        }
        return Pair.create<List<Geotag>, List<Int>>(emptyList(), emptyList())
    }

    /**
     * Only positive deviations are kept. For example, 15 stays 15, while 0, -3 and Int.MAX_VALUE
     * all become null.
     */
    private fun getDeviation(cursor: Cursor): Int? {
        val deviation = cursor.getInt(6)
        return if (listOf(Int.MAX_VALUE, 0, Int.MIN_VALUE)
                .contains(deviation)
        ) {
            null
        } else if (deviation > 0) {
            deviation
        } else {
            null
        }
    }

    /**
     * Null, empty or malformed JSON all give null, so one bad location never stops the row from
     * loading.
     */
    private fun getLocation(cursor: Cursor, columnIndex: Int): GeoJSONLocation? {
        val locationString = cursor.getString(columnIndex)
        return if (locationString == null || locationString.isEmpty()) {
            null
        } else {
            try {
                val geoJSONLocation =
                    Injector.gson.fromJson(locationString, GeoJSONLocation::class.java)
                geoJSONLocation
            } catch (e: Exception) {
                HTLogger.w(TAG, "Can't deserialize location string due to error", e)
                null
            }
        }
    }

    /**
     * An empty list returns before touching the database. For example, ids [3, 7] build the clause
     * "id IN (3,7)". The values are Ints, so they are inlined as text with no bind arguments.
     */
    fun deleteEvents(db: SQLiteDatabase, eventIds: List<Int>) {
        if (eventIds.isEmpty()) return
        try {
            val whereClause = COLUMN_ID + " IN " + eventIds.joinToString(",", "(", ")")
            db.delete(TABLE_NAME, whereClause, null)
        } catch (e: Exception) {
            HTLogger.e(TAG, "custom_events.deleteEvents: " + e.message)
        }
    }

    /**
     * No catch here, unlike the other writes, so a failure reaches the caller.
     */
    fun clearEvents(db: SQLiteDatabase) {
        db.delete(TABLE_NAME, null, null)
    }

    companion object {
        private const val TAG = "GeotagTable"

        private const val REQUEST_QUERY_LIMIT = "5000"
        const val TABLE_NAME = "custom_events"
        private const val COLUMN_ID = "id"
        private const val COLUMN_RECORDED_AT = "recorded_at"
        private const val COLUMN_DATA = "data"
        private const val COLUMN_EVENT_ID = "event_id"
        private const val COLUMN_EXPECTED_LOCATION = "expected_location"
        private const val COLUMN_DEVICE_LOCATION = "device_location"
        private const val COLUMN_DEVIATION = "deviation"
        private const val COLUMN_OUTAGE_REASON = "outage_reason"
        private const val COLUMN_ACCURACY = "accuracy"
        private const val TEXT = " TEXT, "
        /**
         * IF NOT EXISTS lets this run over an existing table. The new table already has accuracy,
         * so the ALTER is needed only for tables made at version 6. Only data and event_id are NOT
         * NULL.
         */
        private const val TABLE_CREATE_QUERY = "CREATE TABLE IF NOT EXISTS " +
                TABLE_NAME + " (" + COLUMN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
                COLUMN_RECORDED_AT + TEXT +
                COLUMN_DATA + " TEXT NOT NULL," +
                COLUMN_EVENT_ID + " TEXT NOT NULL, " +
                COLUMN_EXPECTED_LOCATION + TEXT +
                COLUMN_DEVICE_LOCATION + TEXT +
                COLUMN_DEVIATION + " INTEGER, " +
                COLUMN_OUTAGE_REASON + TEXT +
                COLUMN_ACCURACY + " INT " +
                ");"

        const val TABLE_DELETE_QUERY = "DROP TABLE IF EXISTS " +
                TABLE_NAME
        /**
         * Used only for an upgrade from version 6. Running it on a table that already has accuracy
         * throws, which DBHelper handles by rebuilding every table.
         */
        const val TABLE_ALTER_ADD_ACCURACY_QUERY = "ALTER TABLE " +
                TABLE_NAME + " ADD COLUMN " + COLUMN_ACCURACY + " INT"

        fun onCreate(db: SQLiteDatabase?) {
            BaseTable.onCreate(TABLE_NAME, db, TABLE_CREATE_QUERY)
        }

        /**
         * The TypeToken keeps the generic Map type at runtime for Gson. With Gson's defaults,
         * nested objects become maps and JSON numbers become Double.
         */
        private val OBJECT_TYPE: Type = object : TypeToken<Map<String?, Any?>?>() {}.type
    }
}
