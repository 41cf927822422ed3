/*
 * Holds a single writable SQLite database for the whole process, opened through
 * DatabaseOpenHelper. The first call to getInstance creates the singleton and opens the database
 * if it is given a context. getDatabase retries the open while the handle is still null, so a
 * first open that failed or was skipped can recover later.
 */
package com.ms.sdk.plugin.dlog.db.action.base;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

public class DataBase {

    public SQLiteDatabase mSQLiteDatabase = null;
    private DatabaseOpenHelper mDatabaseOpenHelper;
    private static DataBase mInstance;

    private DataBase() {

    }

    /**
     * Only the first call's context matters. Later calls return the existing instance even if its
     * database is still closed.
     */
    public static synchronized DataBase getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new DataBase();
            if (context != null) {
                mInstance.openDatabase(context);
            }
        }
        return mInstance;
    }

    /**
     * An open error is printed and leaves mSQLiteDatabase null, which callers treat as
     * unavailable.
     */
    private void openDatabase(Context context) {
        try {
            mDatabaseOpenHelper = new DatabaseOpenHelper(context);
            mSQLiteDatabase = mDatabaseOpenHelper.getWritableDatabase();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Once an open succeeds, the handle is cached and returned without reopening.
     */
    public SQLiteDatabase getDatabase(Context context) {
        if (mSQLiteDatabase == null) {
            mInstance.openDatabase(context);
        }
        return mSQLiteDatabase;
    }

}
