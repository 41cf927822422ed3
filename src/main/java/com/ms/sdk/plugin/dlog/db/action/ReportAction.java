/*
 * Queues report payloads in a SQLite table with an autoincrement integer id, so they can be read
 * back in batches and deleted once handled. add stores only the content and writes the generated
 * id back into the bean. get rebuilds beans from up to count rows, and delete removes rows by
 * those ids, so beans passed to delete must carry ids that came from add or get. Exceptions are
 * logged and swallowed.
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
import com.ms.sdk.plugin.dlog.modle.ReportDataBean;
import com.ms.sdk.plugin.dlog.utils.ContextCache;

import java.util.ArrayList;
import java.util.List;

public class ReportAction extends BaseTable {
    private static final String TAG = "DLOG:ReportAction";

    public static class Table implements BaseColumns {
        public static final String TABLE_NAME = "reportData";
        public static final String ID = "report_id";
        public static final String CONTENT = "report_content";
        public static final String STATE = "report_state";
        public static final String[] PROJECTION = new String[]{
                ID,
                CONTENT,
                STATE};
    }

    /**
     * AUTOINCREMENT stops SQLite from reusing the ids of deleted rows, so an id read earlier never
     * points at a newer report. The state column defaults to 0.
     */
    public static String createTable() {
        String CREATE_TABLE = new StringBuilder()
                .append("CREATE TABLE IF NOT EXISTS ").append(Table.TABLE_NAME).append(" (")
                .append(Table.ID).append(" INTEGER").append(" PRIMARY KEY AUTOINCREMENT,")
                .append(Table.CONTENT).append(" TEXT").append(",")
                .append(Table.STATE).append(" INTEGER DEFAULT 0").append(");")
                .toString();

        return CREATE_TABLE;
    }

    public ReportAction(SQLiteDatabase sqLiteDatabase) {
        super(sqLiteDatabase);
    }

    /**
     * Returns null only when no database is available. If the insert fails or throws, the bean
     * comes back with whatever id it already had.
     */
    public ReportDataBean add(ReportDataBean reportDataBean) {
        try {
            if (!checkDB())
                return null;
            ContentValues cv = new ContentValues();
            cv.put(Table.CONTENT, reportDataBean.getContent());
            long result = mDB.insert(Table.TABLE_NAME, null, cv);
            // insert returns -1 on error, and in that case the bean's id is left untouched.
            if (result > -1) {
                reportDataBean.set_id((int) result);
            }
            return reportDataBean;
        } catch (Exception e) {
            MSLog.d(TAG, e.toString());
        }
        return reportDataBean;
    }

    /**
     * Returns up to count beans, each with its id and content. The list is empty when the database
     * is missing or the query throws.
     */
    public List<ReportDataBean> get(int count) {
        List<ReportDataBean> list = new ArrayList<>();
        Cursor cursor = null;
        try {
            if (!checkDB())
                return list;
            // There is no selection and no ORDER BY, so the query does not fix the batch order.
            // count becomes the LIMIT, so 50 yields at most 50 rows.
            cursor = mDB.query(Table.TABLE_NAME,
                    Table.PROJECTION,
                    null,
                    null,
                    null,
                    null, null,
                    String.valueOf(count));
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    int id = cursor.getInt(0);
                    String data = cursor.getString(1);
                    list.add(new ReportDataBean(id, data));
                }
            }
        } catch (Exception e) {
            MSLog.d(TAG, e.toString());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return list;
    }

    /**
     * Issues one delete per bean, matching on its id. An exception ends the loop, and the
     * remaining rows stay queued for a later batch.
     */
    public void delete(List<ReportDataBean> list) {
        try {
            if (!checkDB())
                return;
            for (ReportDataBean bean : list) {
                mDB.delete(Table.TABLE_NAME, Table.ID + "=?", new String[]{String.valueOf(bean.get_id())});
            }
        } catch (Exception e) {
            MSLog.d(TAG, e.toString());
        }
    }

    /**
     * Works like the heartbeat table's lookup, except that the context passed to getDatabase comes
     * from ContextCache. That context is used only if the shared database still has to be opened.
     */
    private boolean checkDB() {
        if (mDB == null) {
            mDB = DataBase.getInstance(ApplicationCache.get()).getDatabase(ContextCache.get());
        }
        return mDB != null;
    }

    @Override
    protected String getTableName() {
        return Table.TABLE_NAME;
    }
}
