/*
 * Persists payment-order query state in a SQLite table with one row per order number, holding the
 * user, current query strategy, strategy-4 query count, and creation and last-query times.
 * DatabaseOpenHelper runs createTable when the database file is first created, and the instance
 * methods then insert, read, update and delete rows. Every instance method first calls checkDB,
 * which fetches the shared DataBase connection when none was supplied. If no connection is
 * available, the method does nothing or returns an empty list or null. Reads map each row into a
 * QueryOrder by the column positions of PROJECTION.
 */
package com.ms.sdk.plugin.payment.db.action;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.provider.BaseColumns;

import com.ms.sdk.base.custom.report.sdklog.SdkLogInfo;
import com.ms.sdk.base.custom.report.sdklog.SdkLogUtils;
import com.ms.sdk.base.db.BaseTable;
import com.ms.sdk.base.utils.ApplicationCache;
import com.ms.sdk.plugin.payment.db.action.base.DataBase;
import com.ms.sdk.plugin.payment.model.QueryOrder;

import java.util.ArrayList;
import java.util.List;

public class OrderAction extends BaseTable {

	public OrderAction(SQLiteDatabase soliteDatabase) {
		super(soliteDatabase);
	}

	/**
	 * The order number is the primary key, so each order has at most one row; omitted columns
	 * start at strategy 1, query count 0 and times 0.
	 */
	public static String createTable() {
		StringBuilder builder = new StringBuilder();
		builder.append("CREATE TABLE IF NOT EXISTS ").append(Table.TABLE_NAME).append(" (").append(Table.USER_ID)
				.append(" TEXT user,").append(Table.ORDER_NO).append(" TEXT PRIMARY KEY,")
				.append(Table.CURRENT_STRATEGY).append(" INTEGER DEFAULT 1,").append(Table.STRATEGY4_QUERY_COUNT)
				.append(" INTEGER DEFAULT 0,").append(Table.CREAT_TIME).append(" DATETIME DEFAULT 0,")
				.append(Table.LAST_QUERY_TIME).append(" DATETIME DEFAULT 0").append(");");
		return builder.toString();
	}

	public static class Table implements BaseColumns {
		public static final String TABLE_NAME = "orderQuery";

		public static final String USER_ID = "user";
		public static final String ORDER_NO = "orderNo";
		public static final String CURRENT_STRATEGY = "currentStrategy";
		public static final String STRATEGY4_QUERY_COUNT = "strategy4QueryCount";
		public static final String CREAT_TIME = "creatTime";
		public static final String LAST_QUERY_TIME = "lastQueryTime";

		/**
		 * Reads use positional indexes into this array: 0 order number, 1 strategy, 2 count, 3
		 * creation time, 4 last-query time; the user column is not read back.
		 */
		public static final String[] PROJECTION = { ORDER_NO, CURRENT_STRATEGY, STRATEGY4_QUERY_COUNT, CREAT_TIME,
				LAST_QUERY_TIME };
	}

	@Override
	protected String getTableName() {
		return Table.TABLE_NAME;
	}

	/**
	 * Only user, order number and creation time are written, so a new row takes the default
	 * strategy, count and last-query time.
	 */
	public void addOrder(String userId, String orderNo, long creatTime) {
		if (!checkDB())
			return;
		ContentValues values = new ContentValues();
		values.put(Table.USER_ID, userId);
		values.put(Table.ORDER_NO, orderNo);
		values.put(Table.CREAT_TIME, creatTime);
		// With CONFLICT_IGNORE, an order number that already exists leaves the stored row
		// untouched and returns -1, which is logged as a failure like any other insert error.
		if (mDB.insertWithOnConflict(Table.TABLE_NAME, null, values, SQLiteDatabase.CONFLICT_IGNORE) == -1) {
			SdkLogUtils
					.info(new SdkLogInfo("mssdk_pay", "insert_order", "fail", "conflictAlgorithm or an error occurred"));
		} else {
			SdkLogUtils.info(
					new SdkLogInfo("mssdk_pay", "insert_order", "success", "user:" + userId + ";orderNo:" + orderNo));
		}
	}

	/**
	 * Returns an empty list when the user has no rows or the database is unavailable.
	 */
	public List<QueryOrder> getAllOrder(String userId) {
		List<QueryOrder> list = new ArrayList<QueryOrder>();
		if (!checkDB())
			return list;
		Cursor cursor = mDB.query(Table.TABLE_NAME, Table.PROJECTION, Table.USER_ID + "=?", new String[] { userId },
				null, null, null);
		if (cursor != null) {
			while (cursor.moveToNext()) {
				QueryOrder order = new QueryOrder();
				order.orderId = cursor.getString(0);
				order.currentStrategy = cursor.getInt(1);
				order.strategy4QueryCount = cursor.getInt(2);
				order.creatTime = cursor.getLong(3);
				order.lastQueryTime = cursor.getLong(4);
				list.add(order);
			}
			cursor.close();
		}
		return list;
	}

	/**
	 * Returns null when no row matches or the database is unavailable; the primary key allows at
	 * most one matching row.
	 */
	public QueryOrder getOrder(String orderNo) {
		if (!checkDB())
			return null;
		Cursor cursor = mDB.query(Table.TABLE_NAME, Table.PROJECTION, Table.ORDER_NO + "=?", new String[] { orderNo },
				null, null, null);
		QueryOrder order = null;
		if (cursor != null) {
			while (cursor.moveToNext()) {
				order = new QueryOrder();
				order.orderId = cursor.getString(0);
				order.currentStrategy = cursor.getInt(1);
				order.strategy4QueryCount = cursor.getInt(2);
				order.creatTime = cursor.getLong(3);
				order.lastQueryTime = cursor.getLong(4);
			}
			cursor.close();
		}
		return order;
	}

	/**
	 * Changes only the strategy column; an order number with no row simply updates nothing.
	 */
	public void updataQueryOrderStrategy(String orderNo, int strategy) {
		if (!checkDB())
			return;
		ContentValues values = new ContentValues();
		values.put(Table.CURRENT_STRATEGY, strategy);
		mDB.update(Table.TABLE_NAME, values, Table.ORDER_NO + "= ?", new String[] { orderNo });
	}

	/**
	 * Switches the order to strategy 4 and stores its count and time in one update, e.g. (orderNo,
	 * 3, t) leaves strategy 4, count 3 and last-query time t.
	 */
	public void updataQueryOrderStrategy4(String orderNo, int queryCount, long queryTime) {
		if (!checkDB())
			return;
		ContentValues values = new ContentValues();
		values.put(Table.CURRENT_STRATEGY, 4);
		values.put(Table.STRATEGY4_QUERY_COUNT, queryCount);
		values.put(Table.LAST_QUERY_TIME, queryTime);
		mDB.update(Table.TABLE_NAME, values, Table.ORDER_NO + "= ?", new String[] { orderNo });
	}

	public void deleteOrder(String orderNo) {
		if (!checkDB())
			return;
		mDB.delete(Table.TABLE_NAME, Table.ORDER_NO + "=?", new String[] { String.valueOf(orderNo) });
	}

	/**
	 * Lazily takes the connection from the DataBase singleton with the application context, so an
	 * instance built with a null database works once the shared connection opens.
	 */
	private boolean checkDB() {
		if (mDB == null) {
			mDB = DataBase.getInstance(ApplicationCache.get()).getDatabase(ApplicationCache.get());
		}
		if (mDB != null) {
			return true;
		}
		return false;
	}

}
