/*
 * Stores recorded events in one SQLite table, keeping each event's full Gson JSON in the data
 * column beside its recorded_at and event_type values. getEvents reads them oldest first in
 * limited batches, skips ids the caller already holds and returns the events together with their
 * row ids. Those ids can then be passed to deleteEvents, while clearEvents empties the whole
 * table.
 */
package com.dranetec.sdk.persistence.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.NonNull;

import com.dranetec.sdk.logger.HTLogger;
import com.dranetec.sdk.models.Event;
import com.dranetec.sdk.utils.Injector;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

class EventsTable extends BaseTable {

    static final String COLUMN_EVENT_TYPE = "event_type";

    private static final String TAG = "EventsTable";
    /**
     * Batch size getEvents uses when the caller passes a null limit.
     */
    private static final int REQUEST_QUERY_LIMIT = 5000;
    private static final String ORDER_ASCENDING = " ASC";
    public static final String TABLE_NAME = "events";

    private static final String COLUMN_ID = "id";
    private static final String COLUMN_RECORDED_AT = "recorded_at";
    private static final String COLUMN_DATA = "data";

    /**
     * AUTOINCREMENT stops SQLite from reusing ids after deletes, so an id held by a caller never
     * comes to mean a newer event.
     */
    private static final String TABLE_CREATE_QUERY = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + " ("
            + COLUMN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
            + COLUMN_RECORDED_AT + " TEXT, "
            + COLUMN_EVENT_TYPE + " TEXT, "
            + COLUMN_DATA + " TEXT NOT NULL);";

    public static final String TABLE_DELETE_QUERY =
            "DROP TABLE IF EXISTS " + TABLE_NAME;

    static void onCreate(SQLiteDatabase database) {
        BaseTable.onCreate(TABLE_NAME, database, TABLE_CREATE_QUERY);
    }

    long getTotalCount(SQLiteDatabase database) {
        return super.getTotalCount(TABLE_NAME, database);
    }

    void addEvent(@NonNull SQLiteDatabase database, @NonNull Event event) {
        ContentValues values = new ContentValues();
        String eventsJSON = Injector.INSTANCE.getGson().toJson(event);
        // recorded_at is stored as TEXT, so the ascending sort in getEvents is string order and
        // matches time order only if the format sorts lexically.
        values.put(COLUMN_RECORDED_AT, event.recordedAt);
        values.put(COLUMN_EVENT_TYPE, event.type);
        values.put(COLUMN_DATA, eventsJSON);

        database.insert(TABLE_NAME, null, values);
    }

    @NonNull
    Pair<List<Event>, List<Integer>> getEvents(@NonNull SQLiteDatabase database,
                                               Integer limit,
                                               @NonNull Collection<Integer> idsToFilter) {

        if (limit == null) {
            limit = REQUEST_QUERY_LIMIT;
        }

        String whereClause = null;
        String[] whereArgs = null;
        // Builds one ? placeholder per id: three ids give "id NOT IN (?,?,?)", with their string
        // values as the arguments.
        if (!idsToFilter.isEmpty()) { //exclude already taken ids
            whereClause = COLUMN_ID + " NOT IN ("
                    + TextUtils.join(",", Collections.nCopies(idsToFilter.size(), "?")) + ")";
            whereArgs = new String[idsToFilter.size()];
            int argIndex = 0;
            for (Integer id : idsToFilter) {
                whereArgs[argIndex++] = String.valueOf(id);
            }
        }
        SQLiteQueryBuilder queryBuilder = new SQLiteQueryBuilder();
        queryBuilder.setTables(TABLE_NAME);
        // Selects only the id and the JSON column, ordered by recorded_at ascending and capped at
        // limit, so repeated calls that pass earlier ids back in move through the table oldest
        // first.
        Cursor cursor = queryBuilder.query(database,
                new String[]{TABLE_NAME + "." + COLUMN_ID, COLUMN_DATA},
                whereClause, whereArgs, null, null, TABLE_NAME + "." + COLUMN_RECORDED_AT + ORDER_ASCENDING,
                String.valueOf(limit));

        if (cursor == null || cursor.isClosed()) {
            return Pair.create(Collections.emptyList(), Collections.emptyList());
        }

        List<Event> resultEvents = new ArrayList<>();
        List<Integer> resultEventIds = new ArrayList<>();
        try {
            if (cursor.moveToFirst()) {
                do {
                    if (cursor.isClosed()) {
                        break;
                    }

                    // A malformed id throws into the catch below, which ends the batch but keeps
                    // the events already collected.
                    Integer eventId = Integer.valueOf(cursor.getString(0));
                    if (idsToFilter.contains(eventId)) { //prevent event duplications
                        continue;
                    }
                    // Each event is added together with its id, so the two result lists stay
                    // index-aligned.
                    Event event = Injector.INSTANCE.getGson().fromJson(cursor.getString(1), Event.class);
                    resultEvents.add(event);
                    resultEventIds.add(eventId);
                } while (cursor.moveToNext());
            }
        } catch (Exception ex) {
            HTLogger.e(TAG, "events.getLastEvent: " + ex.getMessage());
        } finally {
            // Closed in finally so the cursor is released even when parsing fails.
            cursor.close();
        }

        return Pair.create(resultEvents, resultEventIds);
    }

    /**
     * Keeps only non-null positive ids and strips the trailing comma: [3, null, 0, 7] becomes "id
     * IN (3,7)", and a list with no such ids deletes nothing.
     */
    void deleteEvents(@NonNull SQLiteDatabase database, List<Integer> ids) {
        StringBuilder builderForIdStatement = new StringBuilder();
        for (Integer id : ids) {
            if (id != null && id > 0) {
                builderForIdStatement.append(id).append(",");
            }
        }

        if (builderForIdStatement.length() == 0) {
            return;
        }

        try {
            String stringForIdStatement = builderForIdStatement.toString();
            stringForIdStatement = stringForIdStatement.substring(0, stringForIdStatement.length() - 1);
            String whereClause = COLUMN_ID + " IN (" + stringForIdStatement + ")";
            database.delete(TABLE_NAME, whereClause, null);
        } catch (Exception ex) {
            HTLogger.e(TAG, "events.deleteEvents: " + ex.getMessage());
        }
    }

    /**
     * Deletes all rows but keeps the table, and the AUTOINCREMENT counter is not reset.
     */
    void clearEvents(SQLiteDatabase database) {
        database.delete(TABLE_NAME, null, null);
    }

}
