/*
 * Keeps one process-wide SQLite connection for the payment plugin, opened through
 * DatabaseOpenHelper. getInstance creates the singleton and opens the connection when given a
 * context. getDatabase retries opening while the connection is still null, and open failures are
 * only printed.
 */
package com.ms.sdk.plugin.payment.db.action.base;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

public class DataBase {

	private static DataBase mInstance;
	private DatabaseOpenHelper mDatabaseOpenHelper;

	// database
	public SQLiteDatabase mSQLiteDatabase = null;

	private DataBase() {
	}

	/**
	 * Synchronized so that concurrent first calls create a single instance; a null context leaves
	 * the connection unopened until getDatabase is called.
	 */
	public synchronized static DataBase getInstance(Context context) {
		if (null == mInstance) {
			mInstance = new DataBase();
			if (context != null) {
				mInstance.openDatabase(context);
			}
		}
		return mInstance;
	}

	private void openDatabase(Context context) {
		try {

			mDatabaseOpenHelper = new DatabaseOpenHelper(context);
			mSQLiteDatabase = mDatabaseOpenHelper.getWritableDatabase();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public SQLiteDatabase getDatabase(Context ctx) {
		if (mSQLiteDatabase == null) {
			mInstance.openDatabase(ctx);
		}
		return mSQLiteDatabase;
	}

}
