package com.dranetec.sdk.persistence.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.support.annotation.NonNull;
import android.util.Pair;

import com.dranetec.sdk.logger.HTLogger;
import com.dranetec.sdk.models.CustomEvent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Queue of custom events. getEvents reads them oldest first, and deleteEvents removes them by row
 * id.
 */
class CustomEventsTable extends BaseTable {
    private static final String TAG = CustomEventsTable.class.getSimpleName();

    private static final int REQUEST_QUERY_LIMIT = 5000;

    private static final String TABLE_NAME = "custom_events";
    private static final String COLUMN_ID = "id";
    private static final String COLUMN_RECORDED_AT = "recorded_at";
    private static final String COLUMN_DATA = "data";
    private static final String COLUMN_EVENT_ID = "event_id";

    /**
     * recorded_at is TEXT, so rows sort by string order. Times sort chronologically only if they
     * share one fixed-width format. With AUTOINCREMENT, SQLite never reuses ids of deleted rows.
     */
    private static final String TABLE_CREATE_QUERY = "CREATE TABLE IF NOT EXISTS "
            + TABLE_NAME + " ("
            + COLUMN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
            + COLUMN_RECORDED_AT + " TEXT, "
            + COLUMN_DATA + " TEXT NOT NULL,"
            + COLUMN_EVENT_ID + " TEXT NOT NULL);";

    static void onCreate(SQLiteDatabase database) {
        BaseTable.onCreate(TABLE_NAME, database, TABLE_CREATE_QUERY);
    }

    /**
     * This method will insert the supplied custom event to the database
     *
     * @param event {@link CustomEvent}, the custom event to be inserted into database
     */
    void addEvent(@NonNull SQLiteDatabase database, @NonNull CustomEvent event) {

        ContentValues contentValues = new ContentValues();
        contentValues.put(COLUMN_RECORDED_AT, event.mRecordedAt);
        contentValues.put(COLUMN_DATA, event.mData);
        contentValues.put(COLUMN_EVENT_ID, event.mId);
        HTLogger.d(TAG, "Adding custom event data to table " + contentValues);

        // Failures are only logged, and the caller is not told. SQLiteDatabase.insert reports most
        // errors by returning -1, which is ignored here.
        try {
            database.insert(TABLE_NAME, null, contentValues);
        } catch (Exception e) {
            HTLogger.e(TAG, TABLE_NAME + ".addEvent: " + e.getMessage());
        }

    }

    /**
     * This method will read events from the database, ordered by recorded time
     *
     * @return Pair of serialized events and ids associated with them
     * First - {@link List<CustomEvent>}: custom events to be sent to the server
     * Second - {@link List<Integer>}: associated ids of the events to be sent to the server
     */
    Pair<List<CustomEvent>, List<Integer>> getEvents(@NonNull SQLiteDatabase database, Integer batchSize) {
        // A null batch size reads at most 5000 rows.
        if (batchSize == null) {
            batchSize = REQUEST_QUERY_LIMIT;
        }
        SQLiteQueryBuilder queryBuilder = new SQLiteQueryBuilder();
        queryBuilder.setTables(TABLE_NAME);

        // This column order fixes the cursor indices used below: 0 id, 1 data, 2 recorded_at, 3
        // event_id.
        Cursor cursor = queryBuilder.query(
                database,
                new String[]{
                    TABLE_NAME+"."+COLUMN_ID,
                    COLUMN_DATA,
                    COLUMN_RECORDED_AT,
                    COLUMN_EVENT_ID
                },
                null,
                null,
                null,
                null,
                TABLE_NAME+"."+COLUMN_RECORDED_AT,
                String.valueOf(batchSize)
        );
        if (cursor != null && !cursor.isClosed()) {
            List<CustomEvent> serializedEvents = new ArrayList<>();
            List<Integer> ids = new ArrayList<>();

            try {
                if (cursor.moveToFirst()) {
                    do {
                        if (cursor.isClosed()) {
                            break;
                        }
                        CustomEvent serializedEvent = new CustomEvent(
                                cursor.getString(1),
                                cursor.getString(2),
                                cursor.getString(3)
                        );
                        serializedEvents.add(serializedEvent);
                        ids.add(Integer.valueOf(cursor.getString(0)));
                    } while (cursor.moveToNext());
                }
            } catch (Exception e) {
                // On a read error, the rows collected so far are still returned.
                HTLogger.e(TAG, TABLE_NAME + ".getLastEvent: " + e.getMessage());
            } finally {
                cursor.close();
            }
            return Pair.create(serializedEvents, ids);
        }
        // A null or closed cursor yields two empty, immutable lists.
        return new Pair<>(Collections.<CustomEvent>emptyList(), Collections.<Integer>emptyList());
    }

    /**
     * @param ids the list of row ids which needs to be deleted
     */
    void deleteEvents(@NonNull SQLiteDatabase database, List<Integer> ids) {
        StringBuilder sb = new StringBuilder();
        for (Integer index : ids) {
            // Null and non-positive ids are skipped. AUTOINCREMENT ids start at 1, so no stored
            // row is excluded.
            if (index != null && index > 0) {
                sb.append(index).append(",");
            }
        }
        // avoid running raw query that contains "IN" keyword with empty values
        if (sb.length() == 0) {
            return;
        }
        try {
            String inClause = sb.toString();
            // Drops the trailing comma. For ids [3, 7]: "3,7," becomes "3,7", which becomes "id IN
            // (3,7)".
            inClause = inClause.substring(0, inClause.length() - 1);
            inClause = String.format("%s IN (%s)", COLUMN_ID, inClause);

            database.delete(TABLE_NAME, inClause, null);
        } catch (Exception e) {
            HTLogger.e(TAG, TABLE_NAME + ".deleteEvents: " + e.getMessage());
        }
    }

    void clearEvents(SQLiteDatabase database) {
        // An empty where clause deletes every row. Unlike the other methods, exceptions here reach
        // the caller.
        database.delete(TABLE_NAME, "", null);
    }

}
