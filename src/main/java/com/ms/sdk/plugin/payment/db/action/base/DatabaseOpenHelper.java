/*
 * Opens the ms_pay.db SQLite database at version 1 and creates the order query table the first
 * time the database file is created.
 */
package com.ms.sdk.plugin.payment.db.action.base;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.ms.sdk.plugin.payment.db.action.OrderAction;

public class DatabaseOpenHelper extends SQLiteOpenHelper {
	private static final String TAG = "DatabaseOpenHelper";

	private static final String DATABASE_NAME = "ms_pay.db";
	private static final int DATABASE_VERSION = 1;

	public DatabaseOpenHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL(OrderAction.createTable());
	}

	/**
	 * Empty, so raising DATABASE_VERSION would not change tables in an existing database.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

}
