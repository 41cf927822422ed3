/*
 * Opens the ms_dlog.db file at schema version 1, and creates the report and heartbeat tables when
 * the file is first made.
 */
package com.ms.sdk.plugin.dlog.db.action.base;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.ms.sdk.plugin.dlog.db.action.HeartBeatAction;
import com.ms.sdk.plugin.dlog.db.action.ReportAction;

public class DatabaseOpenHelper extends SQLiteOpenHelper {
    private final static String TAG = "DatabaseOpenHelper";

	private static final String DATABASE_NAME = "ms_dlog.db";
	private static final int DATABASE_VERSION = 1;

	public DatabaseOpenHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	/**
	 * Runs only when the database file is new. Both statements use IF NOT EXISTS, so running them
	 * again would not fail.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL(ReportAction.createTable());
        db.execSQL(HeartBeatAction.createTable());
	}

	/**
	 * Does nothing, so raising DATABASE_VERSION leaves existing files with their old tables.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}

}
