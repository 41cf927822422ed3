/*
 * Base for tables keyed by an integer _id column on a shared SQLiteDatabase: subclasses name the
 * table and inherit a newest-id lookup, an existence check and deletion. Every helper catches and
 * prints exceptions and returns a fallback (0 or false) instead of failing, and closes any cursor
 * it opened.
 */
package com.ms.sdk.base.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public abstract class BaseTable {

    protected static final String ID = "_id";
    protected SQLiteDatabase mDB;

    public BaseTable(SQLiteDatabase database) {
        mDB = database;
    }

    abstract protected String getTableName();

    /**
     * The max() aggregate yields a single row, so the loop reads one value; on an error the result
     * stays 0.
     */
    protected int queryNewestId() {
        int newestId = 0;
        Cursor cursor = null;
        try {
            String sql = "select max(" + ID + ") as max_id from " + getTableName();
            cursor = mDB.rawQuery(sql, null);
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {
                    newestId = cursor.getInt(0);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }
        return newestId;
    }

    /**
     * Fetches only _id and counts the matching rows; a null whereClause matches every row, so the
     * result then says whether the table has any rows.
     */
    public boolean isExistsRecord(String whereClause, String[] whereArgs) {
        Cursor cursor = null;
        int count = 0;
        try {
            String[] columns = new String[]{
                    ID
            };
            cursor = mDB.query(getTableName(), columns, whereClause, whereArgs, null, null, null);
            if (cursor != null) {
                count = cursor.getCount();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }
        return count > 0;
    }

    /**
     * Returns false both when no row had this id and when the delete threw.
     */
    public boolean delete(int id) {
        long result = 0;
        try {
            result = mDB.delete(getTableName(), (ID + " = " + id), null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result > 0;
    }

    /**
     * Returns false for an already empty table as well as on error.
     */
    public boolean deleteAll() {
        long result = 0;
        try {
            result = mDB.delete(getTableName(), null, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result > 0;
    }

}
