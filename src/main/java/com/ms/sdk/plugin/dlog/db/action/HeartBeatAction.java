/*
 * Stores heartbeat payloads in a SQLite table keyed by a text id, and reads or removes them in
 * batches. A write replaces any row that has the same id. A read returns up to a given number of
 * rows whose id differs from one excluded id, as an id-to-content map. Delete takes that same map
 * back, so only the keys that were read get removed. Each operation first makes sure there is a
 * database handle, fetching the shared one lazily, and any exception is written to a debug log and
 * swallowed.
 */
package com.ms.sdk.plugin.dlog.db.action;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.provider.BaseColumns;

import com.ms.sdk.base.db.BaseTable;
import com.ms.sdk.base.log.MSLog;
import com.ms.sdk.base.utils.ApplicationCache;
import com.ms.sdk.plugin.dlog.db.action.base.DataBase;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class HeartBeatAction extends BaseTable {
    private static final String TAG = "DLOG:HeartBeatAction";

    public static class Table implements BaseColumns {
        public static final String TABLE_NAME = "heartBeat";
        public static final String HEART_BEAT_ID = "heart_beat_id";
        public static final String CONTENT = "heart_beat_content";
        public static final String[] PROJECTION = new String[]{
                HEART_BEAT_ID,
                CONTENT};
    }

    /**
     * The id is the primary key, which is what lets add replace on conflict, so the table holds at
     * most one row per id.
     */
    public static String createTable() {
        String CREATE_TABLE = new StringBuilder()
                .append("CREATE TABLE IF NOT EXISTS ").append(Table.TABLE_NAME).append(" (")
                .append(Table.HEART_BEAT_ID).append(" TEXT").append(" PRIMARY KEY,")
                .append(Table.CONTENT).append(" TEXT").append(");")
                .toString();

        return CREATE_TABLE;
    }

    public HeartBeatAction(SQLiteDatabase sqLiteDatabase) {
        super(sqLiteDatabase);
    }

    public void add(String id, String data) {
        try {
            if (!checkDB())
                return;
            ContentValues cv = new ContentValues();
            cv.put(Table.HEART_BEAT_ID, id);
            cv.put(Table.CONTENT, data);
            // CONFLICT_REPLACE makes adding an existing id overwrite its content instead of
            // failing, so repeated adds for one id keep only the latest payload.
            mDB.insertWithOnConflict(Table.TABLE_NAME, null, cv, SQLiteDatabase.CONFLICT_REPLACE);
        } catch (Exception e) {
            MSLog.d(TAG, e.toString());
        }
    }

    /**
     * Returns an empty map when no database is available or the query throws. Rows collected
     * before a failure stay in the map.
     */
    public Map get(String filterId, int count) {
        Map map = new HashMap<String, String>();
        Cursor cursor = null;
        try {
            if (!checkDB())
                return map;
            // The limit caps how many rows come back, and no ORDER BY is given, so the query does
            // not fix which rows those are. For example, filterId "a" with count 5 yields at most
            // 5 rows, none with id "a".
            cursor = mDB.query(Table.TABLE_NAME,
                    Table.PROJECTION,
                    Table.HEART_BEAT_ID + " !=? ",
                    new String[]{filterId},
                    null,
                    null, null,
                    String.valueOf(count));
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    String id = cursor.getString(0);
                    String data = cursor.getString(1);
                    map.put(id, data);
                }
            }
        } catch (Exception e) {
            MSLog.d(TAG, e.toString());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return map;
    }

    /**
     * Issues one delete per key and ignores the map's values. An exception ends the loop, so the
     * later keys stay in the table.
     */
    public void delete(Map<String, String> map) {
        try {
            if (!checkDB())
                return;
            Set<String> keys = map.keySet();
            for (String key : keys) {
                mDB.delete(Table.TABLE_NAME, Table.HEART_BEAT_ID + "=?", new String[]{key});
            }
        } catch (Exception e) {
            MSLog.d(TAG, e.toString());
        }
    }

    /**
     * Fetches the shared database when the handle passed to the constructor was null, so an
     * instance built before the database opened can still work later. Returns false if the handle
     * is still unavailable.
     */
    private boolean checkDB() {
        if (mDB == null) {
            mDB = DataBase.getInstance(ApplicationCache.get()).getDatabase(ApplicationCache.get());
        }
        return mDB != null;
    }

    @Override
    protected String getTableName() {
        return Table.TABLE_NAME;
    }
}
