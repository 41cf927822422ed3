/*
 * Keeps heartbeat report records in the heartbeat SQLite table, one row per session id, and reads
 * and removes them for upload. writeToSqlite upserts by the bean's param, query returns up to five
 * stored payloads as a JSONArray, and the array form of delete removes rows whose payload text
 * matches each returned object. All access goes through the MDataBaseSQliteHelper singleton, whose
 * constructor creates this table from TABLE_INFO.
 */
package com.ms.sdk.plugin.mdata.report.db;

import android.content.ContentValues;
import android.database.Cursor;

import com.ms.sdk.base.log.MSLog;
import com.ms.sdk.plugin.mdata.bean.report.HeartbeatBean;
import com.ms.sdk.plugin.mdata.report.ReportHelper;

import org.json.JSONArray;
import org.json.JSONObject;

public class HeartbeatTable {

    private static final String TAG = "MData-Sqlite-heartbeat";

    protected static String TABLE_NAME = "heartbeat";
    private static String KEY_INDEX = "id";
    private static String KEY_SESSION_ID = "session_id";
    private static String KEY_SESSION_DATA = "report_data";
    private static String KEY_SESSION_DRUATION = "druation";

    /**
     * All three data columns are text, so the duration is stored as a string.
     */
    public static final String TABLE_INFO = "create table " + TABLE_NAME + "(" +
            KEY_INDEX + " integer primary key AUTOINCREMENT, " +
            KEY_SESSION_DATA + " text," +
            KEY_SESSION_ID + " text," +
            KEY_SESSION_DRUATION + " text" +
            ")";


    // 存数据
    public static void writeToSqlite(HeartbeatBean bean, ReportHelper.CommonBooleanCallback callback) {

        ContentValues values = new ContentValues();

        values.put(KEY_SESSION_ID, bean.param);
        values.put(KEY_SESSION_DRUATION, bean.value);
        values.put(KEY_SESSION_DATA, bean.getReportParams());

        // updateData updates the row whose session_id equals bean.param and inserts when none
        // matched, so repeated writes for one session overwrite one row; a failed insert yields -1
        // or 0, which reports false below.
        long result = MDataBaseSQliteHelper.getInstance().updateData(
                TABLE_NAME, null, values, KEY_SESSION_ID + "=?",
                new String[]{bean.param});

        MSLog.d(TAG, "writeToSqlite == " + bean.param + ": " + bean.value + " ==> " + result);
        if (callback != null) callback.onResult(result >= 1);
    }

    public static void delete(HeartbeatBean bean) {
        int result = MDataBaseSQliteHelper.getInstance()
                .delete(TABLE_NAME,
                        KEY_SESSION_ID + "=?",
                        new String[]{bean.param});
        MSLog.d(TAG, "delete == " + bean.param + ": " + result);
    }

    public static void delete(JSONArray array, ReportHelper.CommonBooleanCallback callback) {
        int count = 0;
        try {
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.getJSONObject(i);
                int delete = MDataBaseSQliteHelper.getInstance()
                        .delete(TABLE_NAME,
                                KEY_SESSION_DATA + "=?",
                                new String[]{object.toString()});
                if (delete > 0) count++;
            }
        } catch (Exception e) {
            MSLog.d(TAG, "delete>> JSONArray to List error: " + e.getMessage());
        }
        // A JSON error stops the loop early, leaving count below the array length, so the callback
        // gets false; an empty array gives true.
        if (callback != null) callback.onResult(count == array.length());
    }

    // 读数据
    public static void query(ReportHelper.CommonListCallback callback) {
        MSLog.d(TAG, "query start.");
        // Groups by session_id and keeps at most five rows, with no ordering given.
        Cursor sqlite = MDataBaseSQliteHelper.getInstance()
                .query(TABLE_NAME, null, null, null, KEY_SESSION_ID, null, null, "5");
        // A null cursor means the query threw inside the helper; the callback still gets an empty
        // array.
        if (sqlite == null) {
            if (callback != null) callback.onResult(new JSONArray());
            return;
        }

        JSONArray array = new JSONArray();

        MSLog.d(TAG, "query.. sqlite.getCount>> " + sqlite.getCount());

        if (sqlite != null && sqlite.getCount() > 0) {

            sqlite.moveToFirst();
            for (int i = 0; i < sqlite.getCount(); i++) {

                if (i != 0) sqlite.moveToNext();
                try {
                    String param = sqlite.getString(sqlite.getColumnIndex(KEY_SESSION_ID));
                    String reportDruation = sqlite.getString(sqlite.getColumnIndex(KEY_SESSION_DRUATION));
                    String reportData = sqlite.getString(sqlite.getColumnIndex(KEY_SESSION_DATA));

                    // Only report_data is returned; rows whose text is not valid JSON are logged
                    // and skipped.
                    JSONObject object = new JSONObject(reportData);
                    array.put(object);

                } catch (Exception e) {
                    MSLog.e(TAG, "query error" + e.getMessage());
                }
            }
        }
        sqlite.close();
        if (callback != null) callback.onResult(array);
    }
}
