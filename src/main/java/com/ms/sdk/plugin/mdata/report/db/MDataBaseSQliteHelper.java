/*
 * Opens the SDK's report database and wraps insert, upsert, delete and query so that exceptions
 * are caught and sentinel values returned instead. getInstance builds one shared helper lazily;
 * its constructor checks sqlite_master and creates the heartbeat table from
 * HeartbeatTable.TABLE_INFO, so table creation happens on first access rather than in onCreate.
 * With DB_VERSION 1 and an empty onUpgrade, no schema migration runs. Most of the remaining
 * overrides only delegate to SQLiteOpenHelper.
 */
package com.ms.sdk.plugin.mdata.report.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.idsky.zenvidex.utilities.basic.utils.LogUtil;
import com.ms.sdk.base.log.MSLog;
import com.ms.sdk.base.utils.ApplicationCache;

public class MDataBaseSQliteHelper extends SQLiteOpenHelper {

    private static final String TAG = "MData-Sqlite";

    protected static final String DB_NAME = "MicroSDKReportData.db";
    private static String TABLE_NAME = "";
    private static final int DB_VERSION = 1;

    private MDataBaseSQliteHelper() {
        // ApplicationCache.get() must already hold a context by the first getInstance call, since
        // it becomes the helper's context.
        super(ApplicationCache.get(), DB_NAME, null, DB_VERSION);

        // Running this here rather than in onCreate means a database file that exists without the
        // heartbeat table still gets it.
        execSQL();
        MSLog.d(TAG, "execSQL db: " + DB_NAME);
    }

    private void execSQL() {
        if (!tabIsExist(HeartbeatTable.TABLE_NAME)) {
            getWritableDatabase().execSQL(HeartbeatTable.TABLE_INFO);
            MSLog.d(TAG, "execSQL db: " + HeartbeatTable.TABLE_NAME);
        } else {
            MSLog.d(TAG, "execSQL db: " + HeartbeatTable.TABLE_NAME + ".isExist");
        }
    }

    /**
     * Returns true only when sqlite_master lists a table with the trimmed name; a null name, an
     * exception or zero matches all give false.
     */
    public boolean tabIsExist(String tabName) {
        boolean result = false;
        if (tabName == null) {
            return false;
        }
        Cursor cursor = null;
        try {
            String sql = "select count(*) as c from sqlite_master where type ='table' and name =? ";
            // The name is bound as an argument rather than concatenated into the SQL text.
            cursor = getWritableDatabase().rawQuery(sql, new String[]{tabName.trim()});
            if (cursor.moveToNext()) {
                int count = cursor.getInt(0);
                if (count > 0) {
                    result = true;
                }
            }

        } catch (Exception e) {

            MSLog.e(TAG, "tabIsExist.exception >> " + e.getMessage());
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return result;
    }

    private static MDataBaseSQliteHelper instance;

    /**
     * The first call builds the helper, which also opens the database and may create the heartbeat
     * table.
     */
    public static MDataBaseSQliteHelper getInstance() {
        if (instance == null) instance = new MDataBaseSQliteHelper();
        return instance;
    }

    /**
     * Returns the new row id, -1 when SQLiteDatabase.insert reports failure, or 0 when it throws.
     */
    public long insertData(String table, String nullColumnHack, ContentValues values) {
        try {
            long l = getWritableDatabase().insert(table, nullColumnHack, values);
            return l;
        } catch (Exception e) {
            LogUtil.d(TAG, e.getMessage());
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Acts as an upsert: tries the update and, when zero rows change or the update throws, inserts
     * the same values instead. For example, an update touching one existing row returns 1, while a
     * first write for a new key returns the inserted row id; nullColumnHack is used only on the
     * insert path.
     */
    public long updateData(String table, String nullColumnHack, ContentValues values,
                           String whereClause, String[] whereArgs) {
        try {
            long result = getWritableDatabase().update(table, values, whereClause, whereArgs);
            MSLog.d(TAG, "updateData.result " + result);
            if (result <= 0) {
                result = insertData(table, nullColumnHack, values);
                MSLog.d(TAG, "updateData.insert.result " + result);
            }
            return result;
        } catch (Exception e) {
            LogUtil.d(TAG, e.getMessage());
            long result = insertData(table, nullColumnHack, values);
            MSLog.d(TAG, "updateData.Exception.result " + result);
            return result;
        }
    }

    /**
     * Returns the number of rows deleted, or -1 when the delete throws.
     */
    public int delete(String table, String whereClause, String[] whereArgs) {
        int result = -1;
        try {
            result = getWritableDatabase().delete(table, whereClause, whereArgs);
            LogUtil.d(TAG, "delete>>" + result);
        } catch (Exception e) {
            LogUtil.d(TAG, e.getMessage());
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Returns null when the query throws; otherwise the caller owns the cursor and must close it.
     */
    public Cursor query(String table, String[] columns, String selection,
                        String[] selectionArgs, String groupBy, String having,
                        String orderBy, String limit) {
        try {
            Cursor query = getWritableDatabase().query(table, columns, selection, selectionArgs, groupBy, having, orderBy, limit);
            return query;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    @Override
    public void onCreate(SQLiteDatabase db) {
        MSLog.e(TAG, "onCreate>>");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        super.onDowngrade(db, oldVersion, newVersion);
    }

    @Override
    public void onConfigure(SQLiteDatabase db) {
        super.onConfigure(db);
    }

    @Override
    public void setIdleConnectionTimeout(long idleConnectionTimeoutMs) {
        super.setIdleConnectionTimeout(idleConnectionTimeoutMs);
    }

    @Override
    public void setLookasideConfig(int slotSize, int slotCount) {
        super.setLookasideConfig(slotSize, slotCount);
    }

    @Override
    public void setOpenParams(SQLiteDatabase.OpenParams openParams) {
        super.setOpenParams(openParams);
    }

    @Override
    public void setWriteAheadLoggingEnabled(boolean enabled) {
        super.setWriteAheadLoggingEnabled(enabled);
    }

    @Override
    public String getDatabaseName() {
        return super.getDatabaseName();
    }

    @Override
    public SQLiteDatabase getWritableDatabase() {
        return super.getWritableDatabase();
    }

    @Override
    public SQLiteDatabase getReadableDatabase() {
        return super.getReadableDatabase();
    }

    @Override
    public void onOpen(SQLiteDatabase db) {
        super.onOpen(db);
    }

    @Override
    public synchronized void close() {
        super.close();
    }
}
