/*
 * Keeps one shared SQLite database for the SDK, with generic events handled by EventsTable and
 * geotags by GeotagTable in a table named custom_events. Callers get the single instance through
 * getInstance, which opens the writable database at once, so creation or migration runs on that
 * first call. Event writes report failures as a TrackingErrorEvent on the default EventBus instead
 * of throwing. Geotag calls pass straight through to GeotagTable, which handles its own errors.
 * Schema version 7 is reached by stepwise upgrades, and a failed upgrade step or any downgrade
 * drops and rebuilds every table.
 */
package com.dranetec.sdk.persistence.database

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import android.util.Pair
import com.dranetec.sdk.TrackingError
import com.dranetec.sdk.eventbus.TrackingErrorEvent
import com.dranetec.sdk.logger.HTLogger
import com.dranetec.sdk.logger.HtLog
import com.dranetec.sdk.logger.Tag
import com.dranetec.sdk.logger.Tags
import com.dranetec.sdk.models.Event
import com.dranetec.sdk.models.Geotag
import org.greenrobot.eventbus.EventBus

class DBHelper private constructor(context: Context) :
    SQLiteOpenHelper(context, DATABASE_NAME, null, DATABASE_VERSION) {

    /**
     * Fetched in the constructor, so onCreate, onUpgrade or onDowngrade runs before any other
     * method can be used, and every method shares this one handle.
     */
    private val database: SQLiteDatabase = writableDatabase
    private val eventsTable: EventsTable = EventsTable()
    private val geotagTable: GeotagTable = GeotagTable()

    fun numOfEvents(): Long {
        return eventsTable.getTotalCount(database)
    }

    /**
     * A failed insert is logged and posted as a TrackingErrorEvent, so callers never see the
     * exception.
     */
    fun add(event: Event) {
        try {
            eventsTable.addEvent(database, event)
        } catch (e: Exception) {
            HTLogger.e(TAG, "events.addEvent: " + e.message)
            EventBus.getDefault().post(
                TrackingErrorEvent(
                    TrackingError(
                        6
                    )
                )
            )
        }
    }

    fun addAll(events: Collection<Event>) {
        // Every insert in this call commits together: if any insert throws,
        // setTransactionSuccessful is skipped and endTransaction rolls back all earlier inserts
        // from the same call.
        database.beginTransaction()
        try {
            for (event in events) {
                eventsTable.addEvent(database, event)
            }
            database.setTransactionSuccessful()
        } catch (e: Exception) {
            HTLogger.e(TAG, "events.addEvent: " + e.message)
            EventBus.getDefault().post(
                TrackingErrorEvent(
                    TrackingError(
                        6
                    )
                )
            )
        } finally {
            database.endTransaction()
        }
    }

    fun getObjects(limit: Int, filterIds: Collection<Int>): Pair<List<Event>, List<Int>> {
        return try {
            eventsTable.getEvents(database, limit, filterIds)
        } catch (e: OutOfMemoryError) {
            e.printStackTrace()
            Pair.create(emptyList(), emptyList())
        } catch (e: Exception) {
            HTLogger.e(TAG, "getLastEvent: " + e.message)
            e.printStackTrace()
            Pair.create(emptyList(), emptyList())
        }
    }

    /**
     * No catch here, so any exception from EventsTable reaches the caller.
     */
    fun deleteObjects(eventIds: List<Int>) {
        eventsTable.deleteEvents(database, eventIds)
    }

    fun add(geotag: Geotag) {
        geotagTable.addEvent(database, geotag)
    }

    /**
     * Always passes a limit, so GeotagTable's fallback limit of 5000 applies only to other
     * callers.
     */
    fun getGeotagsData(limit: Int): Pair<List<Geotag>, List<Int>> {
        return geotagTable.getEvents(database, limit)
    }

    fun deleteGeotags(ids: List<Int>) {
        geotagTable.deleteEvents(database, ids)
    }

    /**
     * Removes all rows but keeps both tables and their schema.
     */
    fun deleteAll() {
        geotagTable.clearEvents(database)
        eventsTable.clearEvents(database)
    }

    override fun onCreate(db: SQLiteDatabase) {
        createAllTables(db)
        HTLogger.d(TAG, "SDKDatabaseHelper onCreate called.")
    }

    // Any failed migration step falls back to recreating all tables.
    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        HtLog.i(
            "Upgrading database from $oldVersion to $newVersion",
            Tags(Tag.database)
        )
        // Collects failures so later steps still run. Example: from 3, events rows are deleted and
        // custom_events is rebuilt with accuracy, and the ALTER is skipped. From 6, only the ALTER
        // runs.
        var gotError = false
        // cleanup DB
        if (oldVersion in 2..4) {
            try {
                db.delete("events", null, null)
            } catch (e: Exception) {
                gotError = true
                HtLog.logException(
                    e,
                    "on_upgrade_v$newVersion",
                    Tags(Tag.database)
                )
            }
        }
        // drop custom_events and create new one
        if (oldVersion < 6) {
            try {
                // The table is rebuilt with the current schema, so any geotags stored before
                // version 6 are lost.
                db.execSQL(GeotagTable.TABLE_DELETE_QUERY)
                GeotagTable.onCreate(db)
            } catch (e: Exception) {
                gotError = true
                HtLog.logException(
                    e,
                    "on_upgrade_v$newVersion",
                    Tags(Tag.database)
                )
            }
        }
        // add column("ACCURACY") to "CUSTOM_EVENTS" table; tables recreated above already have it
        if (oldVersion == 6) {
            try {
                db.execSQL(GeotagTable.TABLE_ALTER_ADD_ACCURACY_QUERY)
            } catch (e: Exception) {
                gotError = true
                HtLog.logException(
                    e,
                    "on_upgrade_v$newVersion",
                    Tags(Tag.database)
                )
            }
        }
        // After any failed step, both tables are dropped and rebuilt, so all stored data is lost.
        if (gotError) {
            try {
                deleteAllTables(db)
                onCreate(db)
            } catch (e: Exception) {
                HtLog.logException(
                    e,
                    "deleteAllTables",
                    Tags(Tag.database)
                )
            }
        }
    }

    // When device downgrade the version of the app
    override fun onDowngrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        // delete all tables and create new tables when downgrade
        try {
            // Any downgrade discards all data, because the schema of the higher version cannot be
            // trusted here.
            deleteAllTables(db)
            createAllTables(db)
        } catch (exception: Exception) {
            HtLog.logException(
                exception,
                "downgrade",
                Tags(Tag.database)
            )
        }
    }

    /**
     * IF EXISTS lets this run even when a table was never created or was already dropped.
     */
    private fun deleteAllTables(db: SQLiteDatabase) {
        db.execSQL(GeotagTable.TABLE_DELETE_QUERY)
        db.execSQL("DROP TABLE IF EXISTS events")
    }

    private fun createAllTables(db: SQLiteDatabase) {
        EventsTable.onCreate(db)
        GeotagTable.onCreate(db)
    }

    companion object {
        private const val TAG = "DBHelper"
        private const val DATABASE_NAME = "com.dranetec.core_android_sdk.db"
        private const val DATABASE_VERSION = 7
        private var sInstance: DBHelper? = null

        /**
         * Synchronized so two threads calling this at the same time for the first time still get a
         * single instance.
         */
        @Synchronized
        @JvmStatic
        fun getInstance(context: Context): DBHelper {
            if (sInstance == null) {
                sInstance = DBHelper(context)
            }
            return sInstance!!
        }
    }
}
