/*
 * Singleton source of stored report rows for the upload loop. getReportData hands the requested
 * count straight to the database manager's cache read, and ReportQueue calls it with a batch size
 * of 20 on each upload attempt.
 */
package com.ms.sdk.plugin.dlog.queue.report;

import com.ms.sdk.plugin.dlog.mannager.DbManager;
import com.ms.sdk.plugin.dlog.modle.ReportDataBean;
import com.ms.sdk.plugin.dlog.queue.base.IData;
import com.ms.sdk.plugin.dlog.queue.base.NormalQueue;

import java.util.List;

/**
 * 自定义队列 ,用户数据存储缓存
 *
 * 向report队列提供数据
 */
public class CacheQueue extends NormalQueue implements IData {
    private static final String TAG = "DLOG:CacheQueue";
    private static CacheQueue INSTANCE;
    /**
     * Double-checked lazy creation, so callers of getInstance share one instance.
     */
    public static CacheQueue getInstance(){
        if(INSTANCE == null){
            synchronized (CacheQueue.class){
                if(INSTANCE == null){
                    INSTANCE = new CacheQueue();
                }
            }
        }
        return INSTANCE;
    }


    @Override
    public void wake() {
        super.wake();
    }

    @Override
    public List<ReportDataBean> getReportData(int size) {
        return DbManager.getInstance().reportGetCache(size);
    }
}
