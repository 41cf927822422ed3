/*
 * Gives the plugin one entry point to the report queue and the heartbeat table, passing each call
 * to a table helper that is built once. Both helpers get the shared database handle as it is when
 * the manager is constructed. If that handle is still null, each helper fetches it on first use.
 */
package com.ms.sdk.plugin.dlog.mannager;

import com.ms.sdk.plugin.dlog.db.action.HeartBeatAction;
import com.ms.sdk.plugin.dlog.db.action.ReportAction;
import com.ms.sdk.plugin.dlog.db.action.base.DataBase;
import com.ms.sdk.plugin.dlog.modle.ReportDataBean;
import com.ms.sdk.plugin.dlog.utils.ContextCache;

import java.util.List;
import java.util.Map;

public class DbManager {
    private ReportAction mReportAction;
    private HeartBeatAction mHeartBeatAction;

    private static class SingleTonFifthInner {
        private static DbManager SINGLETON = new DbManager();
    }

    public static DbManager getInstance() {
        return DbManager.SingleTonFifthInner.SINGLETON;
    }

    /**
     * Runs on the first getInstance, through the holder class, which the JVM initializes once and
     * thread-safely. If ContextCache holds no context yet, the database is not opened here and the
     * helpers open it later.
     */
    private DbManager() {
        mReportAction = new ReportAction(DataBase.getInstance(ContextCache.get()).mSQLiteDatabase);
        mHeartBeatAction = new HeartBeatAction(DataBase.getInstance(ContextCache.get()).mSQLiteDatabase);
    }

    public ReportDataBean reportAdd(ReportDataBean dataBean) {
        return mReportAction.add(dataBean);
    }

    public void reportDelete(List<ReportDataBean> list) {
        mReportAction.delete(list);
    }

    public List<ReportDataBean> reportGetCache(int count) {
        return mReportAction.get(count);
    }

    public void heartBeatAdd(String id, String data) {
        mHeartBeatAction.add(id, data);
    }

    public Map heartBeatGet(String filterId, int count) {
        return mHeartBeatAction.get(filterId, count);
    }

    public void heartBeatDelete(Map<String, String> map) {
        mHeartBeatAction.delete(map);
    }

}
