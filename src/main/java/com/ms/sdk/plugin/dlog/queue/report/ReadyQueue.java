/*
 * Entry point for new log records. enqueue stores a non-empty string as a row through the database
 * manager and then calls every registered ReadListener, but only when a row with a usable id comes
 * back. ReportQueue registers itself here in its constructor, so each stored record wakes the
 * upload timer. Failed or rejected inserts are dropped without retry.
 */
package com.ms.sdk.plugin.dlog.queue.report;

import android.text.TextUtils;

import com.ms.sdk.plugin.dlog.mannager.DbManager;
import com.ms.sdk.plugin.dlog.modle.ReportDataBean;
import com.ms.sdk.plugin.dlog.queue.base.IData;
import com.ms.sdk.plugin.dlog.queue.base.NormalQueue;
import com.ms.sdk.plugin.dlog.utils.DlogLog;

import java.util.ArrayList;
import java.util.List;

/**
 * 自定义队列 ,用户数据接收存储缓存
 * 复使用队列,
 *     1.负责接受外界逻辑插入数据
 *     2.插入数据库(插入错误忽略)
 *     3.唤醒其他队列
 * 有唤醒机制,没有重试机制
 */
public class ReadyQueue extends NormalQueue implements IData {
    private static final String TAG = "DLOG:ReadyQueue";
    private static ReadyQueue INSTANCE;
    /**
     * Listeners are called in registration order, and nothing in this class removes them.
     */
    private List<ReadListener> readListeners = new ArrayList<>();

    private ReadyQueue() {
    }

    public static ReadyQueue getInstance() {
        if (INSTANCE == null) {
            synchronized (ReadyQueue.class) {
                if (INSTANCE == null) {
                    INSTANCE = new ReadyQueue();
                }
            }
        }
        return INSTANCE;
    }

    /**
     * 接收数据,插入数据库后通知监听者
     */
    public synchronized void enqueue(String content) {
        if (TextUtils.isEmpty(content)) {
            return;
        }
        //插入数据库
        ReportDataBean reportDataBean;
        try {
            ReportDataBean dataBean = new ReportDataBean(content);
            reportDataBean= DbManager.getInstance().reportAdd(dataBean);
        }catch (Exception e){
			DlogLog.d(TAG,"数据插入数据库异常,不进行上报:"+e.toString());
            return;
        }

        // A null result or an id of -1 counts as a failed insert, so listeners are not woken for
        // data that was not stored.
        if(reportDataBean == null || reportDataBean.get_id() == -1){
			DlogLog.d(TAG,"上报数据为空或id为-1,不进行上报");
            return;
        }
        //通知观察者,其他队列转换状态
        for (ReadListener listener : readListeners) {
            listener.enqueueNotify();
        }

    }

    public void setReadListener(ReadListener readListener) {
        if (readListener == null) {
            return;
        }
        readListeners.add(readListener);
    }
    @Override
    public List<ReportDataBean> getReportData(int size) {
        return null;
    }


    public interface ReadListener {
        void enqueueNotify();
    }
}
